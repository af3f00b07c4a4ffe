/*
 * Tests the '#'-separated field readers in General, the building of interpolated frames from a
 * loaded Animation, and AnimPlayer's looping and holding of the last frame. A shared turn()
 * builder feeds all three Animation checks from one field stream.
 */
package FenvoVan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;

public class AnimationTest {

	/**
	 * General's readers take fields from the buffer's current position onward, so each call in a
	 * test consumes the next field.
	 */
	static ByteBuffer buf(String fields) {
		return ByteBuffer.wrap(fields.getBytes());
	}

	/** A root line turning from right to down, and a line linked to its end with a higher ZOrder. */
	static Animation turn(int lastFrames) {
		String rest = "#false#0#0#0#";
		String right = "0#0#10#0#0#10#false#false#-1#0" + rest + "1#1#1#1#1#false#"
				+ "10#0#10#10#1.5708#10#true#false#0#1" + rest + "2#1#1#1#1#false#";
		String down = "0#0#0#10#1.5708#10#false#false#-1#0" + rest + "1#1#1#1#1#false#"
				+ "0#10#0#20#1.5708#10#true#false#0#1" + rest + "2#1#1#1#1#false#";
		Animation anim = new Animation();
		// lastFrames is spliced into the stream before the second key frame's fields; the player
		// test rebuilds with 5 to change how the run ends.
		anim.LoadFromFile(buf("Turn_Right#2#10#2#" + right + lastFrames + "#2#" + down), null);
		return anim;
	}

	@Test
	public void fieldsAreReadUpToEachHash() {
		ByteBuffer fields = buf("12#-3.5#Left_Arm#True#false#");
		assertEquals(12, General.GetInt(fields));
		assertEquals(-3.5f, General.GetFloat(fields), 0);
		// Reading "Left_Arm" back as "leftarm" shows GetString lowercases the field and drops the
		// underscore.
		assertEquals("leftarm", General.GetString(fields));
		// "True" and "false" both parse, so GetBool ignores letter case.
		assertTrue(General.GetBool(fields));
		assertFalse(General.GetBool(fields));
	}

	@Test
	public void framesAreInterpolatedAndLinkedLinesFollowTheirParent() {
		Animation anim = turn(1);
		assertEquals("turnright", anim.Name);
		assertEquals(11, anim.TotalFrames);
		KeyFrame frame = new KeyFrame();

		assertTrue(anim.GetFrameAt(0, frame));
		assertEquals(10, frame.Lineas[0].FinX);
		assertEquals(10, frame.Lineas[1].InicioX);

		// Frame 5 lies between the two key frames: the root angle is halfway to the final 1.5708
		// checked at the end, and its end point follows that angle.
		assertTrue(anim.GetFrameAt(5, frame));
		Linea root = frame.Lineas[0], linked = frame.Lineas[1];
		assertEquals(0.7854f, root.Angulo, 0.0001f);
		assertEquals(7, root.FinX);
		assertEquals(7, root.FinY);
		// The linked line's start is moved to its parent's end on in-between frames too, not only
		// on key frames.
		assertEquals(root.FinX, linked.InicioX);
		assertEquals(root.FinY, linked.InicioY);
		assertEquals(linked.FinY, frame.MaxY);
		assertTrue(linked.FinY > root.FinY);
		// DrawOrder lists line indexes, the higher-ZOrder line first, with -1 in the slot after
		// the used entries.
		assertArrayEquals(new int[] {1, 0, -1}, java.util.Arrays.copyOf(frame.DrawOrder, 3));
	}

	@Test
	public void thePlayerWrapsALoopAndHoldsTheLastFrameOtherwise() {
		AnimPlayer player = new AnimPlayer();
		player.Animations = new Animation[] {turn(1)};
		player.CantAnimations = 1;
		// The name is matched regardless of case.
		player.SetCurAnimByName("TURNRIGHT");
		// Advancing 12 frames through a looping 11-frame animation wraps FrameInc to 2 and sets
		// HasLoop.
		player.NextFrame(12);
		assertEquals(2, player.FrameInc, 0);
		assertTrue(player.HasLoop);

		player.SetCurAnimByName("turnright");
		player.Animations[0].Loop = false;
		player.FrameInc = 0;
		player.NextFrame(12);
		// With Loop off the same advance stops at 9 instead of wrapping.
		assertEquals(9, player.FrameInc, 0);
		assertTrue(player.HasLoop);

		player.Animations = new Animation[] {turn(5)};
		player.NextFrame(3);
		// The animation is swapped under the player without reselecting it; the held last frame
		// carries the final angle.
		assertEquals(1.5708f, player.CurrentFrame.Lineas[0].Angulo, 0.0001f);
	}
}
