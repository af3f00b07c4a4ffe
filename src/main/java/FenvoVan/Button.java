/*
 * Draws an image button positioned with a top-left origin. A touch inside its rectangle starts a
 * spin, each later Update call advances the rotation, and once it passes 360 Update returns true a
 * single time and resets. Draw flips y for SpriteBatch.
 */
package FenvoVan;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Button {

	public Button(int posX, int posY, int screenHeight,
			TextureAtlas.AtlasRegion regionNormal, TextureAtlas.AtlasRegion regionSelected) {
		_posX = posX;
		_posY = posY;
		_screenHeight = screenHeight;
		_regionNormal = regionNormal;
		_regionSelected = regionSelected;
		_packedWidth = _regionNormal.packedWidth;
		_packedHeight = _regionNormal.packedHeight;
	}

	TextureAtlas.AtlasRegion _regionNormal = null;
	TextureAtlas.AtlasRegion _regionSelected = null;
	int _screenHeight = 0;

	public int _posX = 0;
	public int _posY = 0;
	float _rotation = 0;

	int _packedWidth = 0;
	int _packedHeight = 0;

	boolean _startAnimation = false;

	public void Reset() {
		_startAnimation = false;
		_rotation = 0;
	}

	public boolean Update(int iX, int iY, boolean isTouched, float interval) {
		boolean ret = false;
		if (!_startAnimation) {
			if (isTouched) {
				// The hit test uses the normal region's packed size and includes the edges.
				if (iX >= _posX && iY >= _posY && iX <= _posX + _packedWidth
						&& iY <= _posY + _packedHeight) {
					_startAnimation = true;
					_rotation = 0;
				}
			}
		} else {
			if (_rotation < 360) {
				// With interval 1, 36 calls reach 360 and the 37th returns true.
				_rotation += 10 * interval;
			} else {
				_startAnimation = false;
				_rotation = 0;
				ret = true;
			}
		}

		return ret;
	}

	public void Draw(SpriteBatch sp) {
		// Example: posY 10, height 50, screenHeight 480 draws at y 420. The origin is the image
		// centre, so the image spins in place.
		sp.draw(_regionNormal, _posX, _screenHeight - _posY - _packedHeight,
				_packedWidth / 2, _packedHeight / 2, _packedWidth,
				_packedHeight, 1, 1, _rotation);
	}
}
