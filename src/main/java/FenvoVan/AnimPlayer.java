/*
 * Plays skeletal line animations read from a text file of '#'-terminated fields. LoadAnimations
 * reads an animation count and then each Animation. SetCurAnimByName picks the current one, and
 * NextFrame advances a fractional frame position and interpolates it into the reused CurrentFrame,
 * which Draw renders. LoadAnimations must run first, because Animations is null until then.
 */
package FenvoVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.ByteBuffer;

public class AnimPlayer  {

	public AnimPlayer()
	{
		Animations = null;
		CantAnimations = 0;
		
		CurAnim = 0;
		FrameInc = 0.0f;
		HasLoop = false;
		
		CurrentFrame = new KeyFrame();
		_atlas = null;
	}
	
	TextureAtlas _atlas = null;
	
	public void LoadAnimations(String path, TextureAtlas atlas)
	{
		FileHandle fHandle = Gdx.files.internal(path);
		// getBytes() re-encodes the text with the platform default charset, so the buffer holds
		// characters, not binary numbers.
		byte[] data = fHandle.readString().getBytes();
		
		ByteBuffer buf = ByteBuffer.wrap(data);

		CantAnimations = General.GetInt(buf);
		Animations = new Animation[CantAnimations];
		
		for (int i = 0; i < CantAnimations; i++)
		{
			Animations[i] = new Animation();
			Animations[i].LoadFromFile(buf, atlas);
		}
	}

	public Animation[] Animations;
	public int CantAnimations;
	public int CurAnim;
	public float FrameInc;
	public boolean HasLoop;
	
	public KeyFrame CurrentFrame;
	
	/**
	 * Matching ignores case, and if no name matches, CurAnim is left unchanged. HasLoop is cleared
	 * so a caller can see when the newly chosen animation ends.
	 */
	public void SetCurAnimByName(String Name)
	{
		for (int i = 0; i < CantAnimations; i++)
			if (Animations[i].Name.equalsIgnoreCase(Name))
			{
				CurAnim = i;
				HasLoop = false;
				break;
			}
	}
	
	public void NextFrame(float inc)
	{
		FrameInc += inc;
		Animation anim = Animations[CurAnim];
		
		// Example with TotalFrames 10: FrameInc 9.3 wraps to 0.3 when looping; a non-looping
		// animation holds at 8. Either way HasLoop becomes true.
		if (FrameInc >= anim.TotalFrames - 1)
		{
			if (anim.Loop)
				FrameInc -= anim.TotalFrames - 1;
			else
				FrameInc = anim.TotalFrames - 2;
			
			HasLoop = true;
		}
		
		anim.GetFrameAt(FrameInc, CurrentFrame);
	}
	
	public void Draw(SpriteBatch sb, float x, float y)
	{
		CurrentFrame.draw(x, y, sb);
	}
}
