/*
 * Static helpers for text: a check on a node's style, drawing every run of a text block through
 * one scope, and setting a paint's alpha from a fraction.
 */
package O0;

import H0.D_2;
import H0.k;
import H0.m_2;
import H0.s_2;

import android.text.TextPaint;

import i0.F_2;
import i0.J_2;
import i0.p_2;

import java.util.ArrayList;

public abstract class i_2 {
	public static final j_2 a = new j_2(false);

	public static final boolean a(D_2 node) {
		H0.g_2 spec;
		s_2 style = node.c;
		boolean fallback = false;
		if (style != null && style.a != null) {
			spec = new H0.g_2(0);
		} else {
			spec = null;
		}
		// Returns false only when a spec was built and its a equals 1; a null style or a null
		// style.a gives true.
		return !(spec != null && spec.a == 1 ? true : fallback);
	}

	public static final void b(k textBlock, p_2 scope, F_2 brush, float alpha, J_2 shadow, R0.g_2 decoration, k0.c_2 drawStyle, int blendMode) {
		ArrayList runs = textBlock.h;
		int i = 0;
		int size = runs.size();
		
		// Runs are drawn in list order. After each draw, scope.e is called with 0 and the run's
		// b(), so each later run is drawn after those calls.
		while (i < size) {
			m_2 run = (m_2) runs.get(i);
			run.a.f(scope, brush, alpha, shadow, decoration, drawStyle, blendMode);
			scope.e(0.0F, run.a.b());
			
			i++;
		}
	}

	public static final void c(TextPaint paint, float alpha) {
		// NaN leaves the paint untouched. Other values are clamped to 0..1 and scaled to 0..255,
		// e.g. 0.5 gives round(127.5) = 128 and 1.7 gives 255.
		if (!Float.isNaN(alpha)) {
			if (alpha < 0.0F) {
				alpha = 0.0F;
			}
			paint.setAlpha(Math.round((alpha > 1.0F ? 1.0F : alpha) * 255));
		}
	}
}
