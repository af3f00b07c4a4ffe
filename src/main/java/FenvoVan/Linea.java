/*
 * Models one segment of a skeleton, stored both as start and end points and as a polar form of a
 * radian angle plus length. GetDistance and GetAngleRadians derive the polar form from the points,
 * and RecalcularPuntos rebuilds the end point from it. A line may link by id to another line's
 * start or end, may carry an atlas region drawn with offsets, scale and angle offset, and has a
 * ZOrder used by the draw sort. GetCopy and CopyFrom duplicate lines, sharing the Region
 * reference.
 */
package FenvoVan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.nio.ByteBuffer;

public class Linea {
	static int s_cantElementos = 0;
	
	public enum TipoDeContenido {Ninguno, Sprite, SpriteAnim};

	public int InicioX = 0;
	int InicioY = 0;
	int FinY = 0;
	int FinX = 0;

	public float Distancia = 0;
	public float Angulo = 0;

	public boolean UsarAnguloDelPadre = false;

	/**
	 * procesado is the scratch flag used by KeyFrame's sort and link passes; Procesado is only
	 * copied.
	 */
	public boolean procesado = false;
	public boolean Activo = true;
	public boolean DrawInAdditive = false;

	float _atenuacion = 1;
	public boolean AtenuacionInversa = false;

	public boolean Procesado = false;

	public boolean LinkeadoAInicio = false;

	public int id = -1;
	public int idLink = -1;

	public String NombreDeEstaLinea = "";
	public String NombreLineaQueLinkea = "";

	public boolean EstaLinkeado;

	public int ImagenOffsetX = 0;
	public int ImagenOffsetY = 0;
	public float ImagenOffsetAngulo = 0;

	public String NombreDeSpriteCargada = "";
	
	public TextureAtlas.AtlasRegion Region = null; 
	
	public boolean TieneImagenAsignada = false;

	public float ScaleXImagen = 1;
	public float ScaleYImagen = 1;

	public Linea() {

	}

	/**
	 * Length and angle are derived from the given endpoints.
	 */
	public Linea(int iniX, int iniY, int finX, int finY) {
		this.InicioX = iniX;
		this.InicioY = iniY;
		this.FinX = finX;
		this.FinY = finY;
		Distancia = 0;
		Angulo = 0;
		EstaLinkeado = false;

		Distancia = GetDistance();
		Angulo = GetAngleRadians();
		Opacity = 1;

		NombreDeSpriteCargada = "";
		ImagenOffsetX = 0;
		ImagenOffsetY = 0;
		ScaleXImagen = 1;
		ScaleYImagen = 1;
	}

	public void setAtenuacion(float value) {
		// Values below 1 are raised to 1, so 0.4 is stored as 1.
		_atenuacion = value < 1 ? 1 : value;
	}

	public float getAtenuacion() {
		return _atenuacion;
	}

	public float ZOrder = 0;
	public float Opacity = 1;

	/**
	 * Only the start moves, so the end stays fixed while length and angle are recomputed; SetFin
	 * does the same for the end.
	 */
	public void SetInicio(int x, int y) {
		InicioX = x;
		InicioY = y;
		Distancia = GetDistance();
		Angulo = GetAngleRadians();
	}

	/**
	 * Translates the whole segment, leaving length and angle unchanged; (0,0)-(10,0) moved to
	 * (5,5) ends at (15,5).
	 */
	public void Move(int x, int y) {
		FinX += x - InicioX;
		FinY += y - InicioY;
		InicioX = x;
		InicioY = y;
	}

	public void SetFin(int x, int y) {
		FinX = x;
		FinY = y;
		Distancia = GetDistance();
		Angulo = GetAngleRadians();
	}

	/**
	 * These setters keep the start and move the end.
	 */
	public void setDistancia(float dis) {
		Distancia = dis;
		RecalcularPuntos();
	}

	public void setAngulo(float ang) {
		Angulo = ang;
		RecalcularPuntos();
	}

	public float getAnguloGrad() {
		return Angulo * 180 / (float) Math.PI;
	}

	public void setAnguloGrad(float value) {
		Angulo = (float) Math.PI * value / 180;
		RecalcularPuntos();
	}
	
	/**
	 * Reads fields in file order. Angle and length are read as stored, not recomputed, so they can
	 * disagree with the endpoints until RecalcularPuntos runs. The image name is present only when
	 * the flag is true; if the atlas lacks it, the name is still consumed but the flag is cleared.
	 */
	public void ReadInfoFromFile(ByteBuffer buf, TextureAtlas atlas)
	{
		InicioX = General.GetInt(buf);
		InicioY = General.GetInt(buf);
		FinX = General.GetInt(buf);
		FinY = General.GetInt(buf);
		Angulo = General.GetFloat(buf);
		Distancia = General.GetFloat(buf);
		EstaLinkeado = General.GetBool(buf);
		LinkeadoAInicio = General.GetBool(buf);
		idLink = General.GetInt(buf);
		id = General.GetInt(buf);

		TieneImagenAsignada = General.GetBool(buf);
		if (TieneImagenAsignada)
		{
			String name = General.GetString(buf);
			Region = atlas.findRegion(name);
			if (Region == null) 
				TieneImagenAsignada = false;
		}
		
		ImagenOffsetX = General.GetInt(buf);
		ImagenOffsetY = General.GetInt(buf); 
		ImagenOffsetAngulo = General.GetFloat(buf); 
		ZOrder = General.GetFloat(buf);
		ScaleXImagen = General.GetFloat(buf);
		ScaleYImagen = General.GetFloat(buf);
		Opacity = General.GetFloat(buf);
		_atenuacion = General.GetFloat(buf);
		AtenuacionInversa = General.GetBool(buf);
	}
	
	/**
	 * The static overload gives the same length for two given points.
	 */
	public float GetDistance() {
		return ((float) Math.sqrt(Math.pow(InicioX - FinX, 2) + Math.pow(InicioY - FinY, 2)));
	}

	public static float GetDistance(int x1, int y1, int x2, int y2) {
		return ((float) Math.sqrt(Math.pow(x1 - x2, 2)
				+ Math.pow(y2 - y1, 2)));
	}

	/**
	 * Returns an angle between 0 and 2π measured from the start point. atan covers the right
	 * half-plane, π is added when FinX < InicioX, and 2π is added for negative right-hand angles.
	 * Example: end (-1,-1) from (0,0) gives π/4 + π = 5π/4. Vertical lines map to π/2 or 3π/2, and
	 * a zero-length line gives 0.
	 */
	public float GetAngleRadians() {
		float PI = (float) Math.PI;
		float tempAngle;

		if (InicioX == FinX) {
			if (InicioY > FinY) {
				tempAngle = (float) (Math.PI / 2.0 + PI);
			} else if (InicioY < FinY) {
				tempAngle = PI / 2.0f;
			} else {
				tempAngle = 0;
			}

			return tempAngle;
		}

		tempAngle = (float) Math.atan((double) (FinY - InicioY)
				/ (FinX - InicioX));
		if (FinX < InicioX) {
			if (FinY > InicioY)
				tempAngle += PI;
			else if (FinY < InicioY)
				tempAngle += PI;
			else
				tempAngle = PI;
		} else {
			if (FinY <= InicioY) {
				if (FinY < InicioY)
					tempAngle += 2 * PI;
				else
					tempAngle = 0;
			}
		}

		return tempAngle;
	}

	/**
	 * The int cast truncates toward zero; Angulo 0, Distancia 10.7 and start (2,3) give end
	 * (12,3).
	 */
	public void RecalcularPuntos() {
		FinX = (int) (Math.cos(Angulo) * Distancia + InicioX);
		FinY = (int) (Math.sin(Angulo) * Distancia + InicioY);
	}

	public Linea GetCopy()
	{
		// The constructor derives angle and length from the endpoints, but both are overwritten
		// below, so the copy keeps the stored polar form even if it differs. procesado is not
		// copied.
		Linea ret = new Linea(InicioX, InicioY,  FinX, FinY);
		ret.NombreDeEstaLinea = NombreDeEstaLinea;
		ret.NombreLineaQueLinkea = NombreLineaQueLinkea;		
		ret.Procesado = Procesado;
		ret.LinkeadoAInicio = LinkeadoAInicio;
		ret.EstaLinkeado = EstaLinkeado;
		ret.Angulo = Angulo;
		ret.Distancia = Distancia;
		ret.ImagenOffsetX = ImagenOffsetX;
		ret.ImagenOffsetY = ImagenOffsetY;
		ret.ImagenOffsetAngulo = ImagenOffsetAngulo;
		ret.NombreDeSpriteCargada = NombreDeSpriteCargada;
		ret.TieneImagenAsignada = TieneImagenAsignada;

		ret.ZOrder = ZOrder;
		ret.Opacity = Opacity;
		
		ret.ScaleXImagen = ScaleXImagen;
		ret.ScaleYImagen = ScaleYImagen;

		ret.UsarAnguloDelPadre = UsarAnguloDelPadre;
		ret.DrawInAdditive = DrawInAdditive;

		ret.setAtenuacion(_atenuacion);
		ret.AtenuacionInversa = AtenuacionInversa;
		
		ret.Activo = Activo;
		ret.Region = Region;
		
		ret.id = id;
		ret.idLink = idLink;
		return ret;
	}
	
	/**
	 * Fills an existing object so KeyFrame can reuse its Linea instances each frame. procesado is
	 * not copied, and the Region reference is shared.
	 */
	public void CopyFrom(Linea l)
	{
		InicioX = l.InicioX;
		InicioY = l.InicioY;
		FinX = l.FinX;
		FinY = l.FinY;

		NombreDeEstaLinea = l.NombreDeEstaLinea;
		NombreLineaQueLinkea = l.NombreLineaQueLinkea;
		Procesado = l.Procesado;
		LinkeadoAInicio = l.LinkeadoAInicio;
		EstaLinkeado = l.EstaLinkeado;
		
		id = l.id;
		idLink = l.idLink;
		
		Angulo = l.Angulo;
		Distancia = l.Distancia;

		ImagenOffsetX = l.ImagenOffsetX;
		ImagenOffsetY = l.ImagenOffsetY;
		ImagenOffsetAngulo = l.ImagenOffsetAngulo;
		
		NombreDeSpriteCargada = l.NombreDeSpriteCargada;
		
		TieneImagenAsignada = l.TieneImagenAsignada;
		ZOrder = l.ZOrder;
		Opacity = l.Opacity;

        ScaleXImagen = l.ScaleXImagen;
        ScaleYImagen = l.ScaleYImagen;
        UsarAnguloDelPadre = l.UsarAnguloDelPadre;
        DrawInAdditive = l.DrawInAdditive;

        setAtenuacion(l._atenuacion);
        AtenuacionInversa= l.AtenuacionInversa;
		Activo = l.Activo;
		
		Region = l.Region;
	}
}
