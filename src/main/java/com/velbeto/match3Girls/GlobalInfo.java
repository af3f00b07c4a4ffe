/*
 * Holds static game state shared across the process: a debug flag, the display scale factor, the
 * best score and the audio handles. Load reads the best score as decimal text from an external
 * file and starts looping background music at half volume. Save writes the score back over that
 * file. Dispose releases whichever audio objects are non-null. Each play method does nothing while
 * its sound is null.
 */
package com.velbeto.match3Girls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import java.io.OutputStream;

public class GlobalInfo {
	   static public boolean Debug = false;

	    /**
	     * HelloWorld.SetCorrectScreenSize sets this to screen height divided by 480, so a
	     * 960-pixel-high screen gives 2.0.
	     */
	    static public float ScaleFactor = 1.0f;

	    static public int BestScore = 0;
	   
	    static public void playErrorSnd(){
	        if (ErrorSnd != null)
	        	ErrorSnd.play();
	    }
	    
	    static public void playMatch3Snd(){
	        if (Match3Snd != null)
	        	
	        	Match3Snd.play();
	    }
	    
	    static public void playPressKeySnd(){
	        if (PressKeySnd != null)
	        	PressKeySnd.play();
	    }
	    
	    static private Sound PressKeySnd ;

	    static private Sound ErrorSnd ;

	    static private Sound Match3Snd ;

	    static private Music SongMsc ;

	    static public void Load()
	    {
	     
	    	 
	    	 FileHandle file = Gdx.files.external(_saveFileName);
	        try
	        {
	        	 String content = file.readString();
	        	 // Integer.parseInt throws on empty or non-numeric text, and the catch below then
	        	 // leaves BestScore at its current value.
	        	 if(content!=null)
	        	 
	        	  	BestScore	= Integer.parseInt(content);
	               
	            
	        }
	        catch (Exception e)
	        {
	            // The file does not exist probably is the first run, do nothing;
	        }

	        try
	        {
	        	SongMsc = Gdx.audio.newMusic(Gdx.files.internal("data/song.mp3"));
	        	SongMsc.setLooping(true);
	        	SongMsc.setVolume(0.5f);
	        	SongMsc.play();	        	
	        }
	        catch (Exception e)
	        {
	            // Any failure creating or starting the music nulls every audio handle, so the play
	            // methods and Dispose skip them.
	            ErrorSnd = null;
	            PressKeySnd = null;
	            Match3Snd = null;
	            SongMsc = null;
	        }
	    }

	    static public void Dispose()
	    {
	        if (SongMsc != null)
	        	SongMsc.dispose();

	        if (ErrorSnd != null)
	        	ErrorSnd.dispose();

	        if (PressKeySnd != null)
	        	PressKeySnd.dispose();
	        if (Match3Snd != null)
	        	Match3Snd.dispose();

	    }

	    static private String _saveFileName= "runningGirl.dat";

	    static public void Save()
	    {
	    	FileHandle file = Gdx.files.external(_saveFileName);
	        OutputStream stream =null;
	        
	        try
	        {
	            // Opening with false truncates the file, so it holds only the latest score: 1250
	            // is written as the four characters 1250.
	            stream= file.write(false); //open file as a new file

	            if(stream!=null)
	            	stream.write((Integer.toString(BestScore)).getBytes());
	                
	                
	        }
	        catch(Exception e ){

	        }	        
	        
	    
	        finally
	        {
	            // Closing in finally releases the stream even when the write throws, and a failed
	            // close is ignored.
	            if (stream != null)
	            {
	                try
	                {
	                	stream.close();
	                }
	                catch (Exception e)
	                {
	                }
	            }
	        }
	    }

	
}
