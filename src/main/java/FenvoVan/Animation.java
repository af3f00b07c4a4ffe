/*
 * Holds a named animation as a sequence of keyframes read from the shared buffer.
 * CalcularTotalFrames turns each keyframe's duration into a start frame. GetFrameAt finds the
 * keyframe that covers a frame position, copies it into a caller's KeyFrame blended toward the
 * next keyframe, and then resolves linked lines.
 */
package FenvoVan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.ByteBuffer;

public  class Animation {
	public Animation()
	{
		KeyFrames = null;
		CantKeyFrames = 0;
		TotalFrames = 0;
		Name = "";

		Loop = true;
		_atlas = null;
	}
	
	public KeyFrame[] KeyFrames;
	public int CantKeyFrames;
	public int TotalFrames;
	public String Name;

	public boolean Loop = true;
	TextureAtlas _atlas = null;
	
	public void LoadFromFile(ByteBuffer buf, TextureAtlas atlas)
	{
		Name = General.GetString(buf);
		CantKeyFrames = General.GetInt(buf);
		KeyFrames = new KeyFrame[CantKeyFrames];
		_atlas = atlas;
		
		for (int i = 0; i < CantKeyFrames; i++)
		{
			KeyFrame kf = new KeyFrame();
			kf.ReadKeyFrame(buf, atlas);
			
			KeyFrames[i] = kf;
		}

		CalcularTotalFrames();
	}
	
	/**
	 * Each start frame is the running sum of the earlier durations; durations 5, 5, 3 give starts
	 * 0, 5, 10 and TotalFrames 13.
	 */
	private void CalcularTotalFrames()
	{
		TotalFrames = 0;
		for (int i = 0; i < CantKeyFrames; i++)
		{
			KeyFrames[i].CuadroInicia = TotalFrames;
			TotalFrames += KeyFrames[i].FramesEntreKeyFrame;
		}
	}
	
	/**
	 * Returns false and leaves outframe untouched when there are fewer than two keyframes or
	 * dFrame is past TotalFrames. If no segment covers dFrame, the loop stops at the last index.
	 */
	public boolean GetFrameAt(float dFrame, KeyFrame outframe)
	{
		if (CantKeyFrames < 2)
			return false;

		if (dFrame > TotalFrames)
			return false;
		
		int i = 0;
		for (i = 0; i < CantKeyFrames - 1; i++)
		{
			KeyFrame kf = KeyFrames[i];
			if (dFrame >= kf.CuadroInicia && dFrame < ( kf.CuadroInicia + kf.FramesEntreKeyFrame))
				break;
		}
		
		if (i < 0)
			i = 0;
		
		outframe.CopyFrom(KeyFrames[i]);
		
		// Fraction of the way through the segment; start 5, duration 5 and dFrame 7.5 give 0.5.
		float progres = (dFrame - KeyFrames[i].CuadroInicia) / KeyFrames[i].FramesEntreKeyFrame;
				
		// Interpolar.
		for (int lineIndex = 0; lineIndex < KeyFrame.MAXLINES; lineIndex++)
		{
			Linea TempL = outframe.Lineas[lineIndex];
			if (TempL == null) 
				continue;
			
			if (!TempL.Activo)
				continue;
			
			// The index is clamped so that the last keyframe blends with itself.
			Linea NextL = KeyFrames[Math.min(i + 1, CantKeyFrames - 1)].Lineas[lineIndex];
			if (NextL == null) 
				continue;
			
			if (!NextL.Activo) 
				continue;
						
			
			TempL.Angulo += (NextL.Angulo - TempL.Angulo) * progres;
			TempL.Distancia += (NextL.Distancia - TempL.Distancia) * progres;
			
			// Linked lines keep their start here, because CalcularLinkPoints below moves them onto
			// their parent.
			if (TempL.EstaLinkeado == false)
				TempL.Move(
						(int)(TempL.InicioX + (NextL.InicioX - TempL.InicioX) * progres),
						(int)(TempL.InicioY + (NextL.InicioY - TempL.InicioY) * progres));
			
			TempL.RecalcularPuntos();
		}
		
		outframe.CalcularLinkPoints();
		
		return true;
	}	
}
