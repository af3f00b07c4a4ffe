/*
 * Holds one keyframe: up to MAXLINES lines stored by id, a draw order, its duration and its start
 * frame in the animation. ReadKeyFrame fills slots from the buffer, then sorts the draw order.
 * CalcularLinkPoints attaches each linked line to its parent's start or end, repeating passes
 * until parents are placed first. draw renders image lines in DrawOrder, and CopyFrom lets one
 * instance act as a reusable scratch output for interpolation.
 */
package FenvoVan;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.ByteBuffer;

public class KeyFrame {
	public static final int MAXLINES = 30;
	
	public KeyFrame()
	{
		Lineas = new Linea[MAXLINES];
		DrawOrder = new int[MAXLINES];

		FramesEntreKeyFrame = 0;
		CuadroInicia = 0;
		MaxY = 0;
		_atlas = null;
		
	}
	public Linea[] Lineas;
	public int[] DrawOrder;
	 
	public int FramesEntreKeyFrame;
	public int CuadroInicia;
	/**
	 * Only lines that are linked when CalcularLinkPoints starts update this value.
	 */
	public int MaxY; //La linea mas baja
	 
	public TextureAtlas _atlas;
	
	public void ReadKeyFrame(ByteBuffer buf, TextureAtlas atlas)
	{
		for (int i = 0; i < MAXLINES; i++)
		{
			Lineas[i] = null;
			DrawOrder[i] = -1;
		}
		_atlas = atlas;
		FramesEntreKeyFrame = General.GetInt(buf);
		int cantLines = General.GetInt(buf);
		
		for (int i = 0; i < cantLines; i++)
		{
			Linea l = new Linea();
			l.ReadInfoFromFile(buf, atlas);
			// The slot is the line's own id, so ids must lie in 0..MAXLINES-1, and a repeated id
			// replaces the earlier line.
			Lineas[l.id] = l;
		}
		
		SortDrawOrder();
	}
	
    /**
     * Selection sort: each pass takes the unprocessed line with the highest ZOrder, so DrawOrder
     * lists slots from highest to lowest ZOrder. Ties go to the lower index, and unused entries
     * stay -1.
     */
    public void SortDrawOrder()
    {
		int i;
    	
		for (i = 0; i < MAXLINES; i++)
        {
            if (Lineas[i] != null)
            	Lineas[i].procesado = false;
            
            DrawOrder[i] = -1;
        }
        
    	boolean salir = false;
        int inc = 0;
        while (salir == false)
        {
            float max = -1; int ind = -1;
            salir = true;
            for (i = 0; i < MAXLINES; i++ )
            {
                Linea l = Lineas[i];
                if (l != null)
                {
                    if (!l.procesado)
                    {
                        salir = false;
                        if (l.ZOrder > max)
                        {
                            max = l.ZOrder;
                            ind = i;
                        }
                    }
                }
            }

            if (!salir)
            {
                DrawOrder[inc] = ind;
                Lineas[ind].procesado  = true;
                inc++;
            }
        }
    }
    
    public void CalcularLinkPoints()
    {
		int i;
    	
    	// Starting value that the first linked line's larger y replaces.
    	MaxY = -188004;
        for (i = 0; i < MAXLINES; i++)
        {
			Linea l = Lineas[i];
			if (l != null ) l.procesado = false;
        }

        boolean bRepetir;
        // A line whose parent is itself linked waits for a later pass until the parent is
        // processed, so chains resolve from the root down.
        do
        {
			bRepetir = false;
			for (i = 0; i < MAXLINES; i++)
			{
			Linea l = Lineas[i];
				if ( l == null) continue;
				
				if (!l.EstaLinkeado)
				{
					l.procesado = true;
					continue;
				}
				
				Linea lnk = Lineas[l.idLink];
				
				// An unlinked parent already has its final position, so the child attaches at
				// once.
				if (!lnk.EstaLinkeado)
				{
					if (l.LinkeadoAInicio)
						l.Move(lnk.InicioX, lnk.InicioY);
					else
						l.Move(lnk.FinX, lnk.FinY);
					
					if (l.UsarAnguloDelPadre) l.Angulo  = lnk.Angulo;
					
					if(l.FinY > MaxY)
						MaxY = l.FinY;
					
					if(l.InicioY > MaxY)
						MaxY = l.InicioY;

					l.procesado = true;
				}
				else
				{
					if (lnk.procesado == true || l.id == l.idLink )
					{
						//El padre ya se calculo. Ya movio y rotó si era necesario.
						//ahora muevo al hijo según corresponda.
						if (l.id == l.idLink) // linkeada a si misma
						{
							// In GetFrameAt this changes only the scratch copy, which CopyFrom
							// refreshes from the keyframe every frame.
							l.EstaLinkeado = false;
							l.idLink = -1;
						}
						else
						{
							if (l.LinkeadoAInicio)
								l.Move(lnk.InicioX, lnk.InicioY);
							else
								l.Move(lnk.FinX, lnk.FinY);

							if (l.UsarAnguloDelPadre) l.Angulo = lnk.Angulo;
						}
						
						l.procesado = true;
						
						if (l.FinY > MaxY)
							MaxY = l.FinY;

						if (l.InicioY > MaxY)
							MaxY = l.InicioY;
							
					}
					else
						bRepetir = true;
				}
			}
        } while (bRepetir);
    }
    
    /**
     * Each image is anchored at its offset on the line's start, with y subtracted because line y
     * grows downward. Rotation turns radians into degrees and reverses direction; Angulo π/2 with
     * offset 0 gives 270.
     */
    public void draw(float x, float y, SpriteBatch sb)
    {
    	
    	for (int i = 0; i < MAXLINES; i++)
    	{
    		int ind = DrawOrder[i];
    		if (ind == -1) continue;
    		
    		Linea l = Lineas[ind];
    		
    		if (l != null)
    		if (l.TieneImagenAsignada)
    		{
    			sb.draw(l.Region, l.InicioX + x - l.ImagenOffsetX, y -( l.InicioY) - (l.Region.packedHeight - l.ImagenOffsetY), 
    					l.ImagenOffsetX, l.Region.packedHeight - l.ImagenOffsetY, 
    					l.Region.packedWidth, l.Region.packedHeight, 
    					l.ScaleXImagen, l.ScaleYImagen,
    					360 - (float)((l.Angulo - l.ImagenOffsetAngulo) * 180 / Math.PI));
    		}
    	}
    }
    
    /**
     * Slots missing in the source deactivate the target's line instead of nulling it, so the
     * scratch frame keeps its Linea objects and interpolation skips them. MaxY is not copied.
     */
    public void CopyFrom(KeyFrame kf)
    {
        FramesEntreKeyFrame = kf.FramesEntreKeyFrame;
        CuadroInicia = kf.CuadroInicia;
        _atlas = kf._atlas;

        for (int i = 0; i < MAXLINES; i++)
        {
            DrawOrder[i] = kf.DrawOrder[i];

            if (kf.Lineas[i] != null)
            {
                if (Lineas[i] == null) Lineas[i] = new Linea();
                Lineas[i].CopyFrom(kf.Lineas[i]);
            }
            else if (Lineas[i] != null)
                Lineas[i].Activo = false;
        }    	
    }
    

}
