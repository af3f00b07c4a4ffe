/*
 * Parses fields from a text buffer where each value ends with '#', reading one byte per char, so
 * calls must follow the file's field order. A missing '#' ends in BufferUnderflowException.
 */
package FenvoVan;

import java.nio.ByteBuffer;

public class General {
	static public int GetInt(ByteBuffer buf)
	{
		String cad = "";
		char c;
		while(true)
		{
			c = (char)buf.get();
			if (c == '#' )  
				break;
			cad += c;
		}
		return Integer.parseInt(cad);
	}
	
	static public float GetFloat(ByteBuffer buf)
	{
		String cad = "";
		char c;
		while(true)
		{
			c = (char)buf.get();
			if (c == '#' )  
				break;
			cad += c;
		}
		return Float.parseFloat(cad);
	}
	
	static public String GetString(ByteBuffer buf)
	{
		String ret = "";
		char c;
		while (true)
		{
			// Names are lowercased and underscores dropped, so "Arm_Left#" yields "armleft".
			c = Character.toLowerCase((char)buf.get());
			if (c == '#')
			{
				break;
			}
			if (c != '_' ) ret += c;
		}
		return ret;
	}
	
	static public boolean GetBool(ByteBuffer buf)
	{
		String cad = "";
		char c;
		while(true)
		{
			c = (char)buf.get();
			if (c == '#' )  
				break;
			cad += c;
		}
		// Only "True" or "true" gives true.
		return cad.equals("True") || cad.equals("true");
	}

}
