// Plain stand-in for libGDX (old obfuscated API), written for this project: Table. Lays its
// children out one per row, centred across its width, the rows as the alignment says.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
	/** Alignment bits as in tablelayout: 1 centre, 2 top, 4 bottom, 8 left, 16 right. */
	private int align = 1;

	public void align(int align) {
		this.align = align;
		layout();
	}

	public void add(com.badlogic.gdx.scenes.scene2d.b_2 actor) {
		a(actor);
		layout();
	}

	private void layout() {
		float rowsHeight = 0;
		for (com.badlogic.gdx.scenes.scene2d.b_2 actor : f()) {
			rowsHeight += actor.h;
		}
		float top = (align & 2) != 0 ? h : (align & 4) != 0 ? rowsHeight : (h + rowsHeight) / 2;
		for (com.badlogic.gdx.scenes.scene2d.b_2 actor : f()) {
			actor.e_3 = (align & 8) != 0 ? 0 : (align & 16) != 0 ? g - actor.g : (g - actor.g) / 2;
			top -= actor.h;
			actor.f_3 = top;
		}
	}
}
