/*
 * Tests the picture detail screen: the rules of the tag input, adding a tag, thumbing up an
 * existing tag, and the share dialog that leads to a chooser. setUp builds ParticularActivity with
 * an "icon" extra and keeps its tag input and tag list. Buttons are found by their visible text
 * using PhotoGalleryTest.find, so changing a label breaks these lookups.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavenor.lockscreen.activity.ParticularActivity;
import com.quavenor.lockscreen.layout.widget.PraiseLayout;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParticularTest {

	private ParticularActivity activity;
	private EditText tagInput;
	private LinearLayout tags;

	@Before
	public void setUp() {
		// The activity reads the picture address from the "icon" extra.
		Intent intent = new Intent().putExtra("icon", "http://img.gallery.example/images/latest_a.png");
		activity = Robolectric.buildActivity(ParticularActivity.class, intent).setup().get();
		tagInput = (EditText) activity.findViewById(1304221059);
		tags = (LinearLayout) activity.findViewById(1304221058);
	}

	/**
	 * Clicks every TextView beside the input whose text equals the submit label; if the input's
	 * parent is not a ViewGroup, null is passed, find adds nothing and no button is clicked.
	 */
	private void submit(String tag) {
		tagInput.setText(tag);
		for (TextView button : PhotoGalleryTest.find(tagInput.getParent() instanceof ViewGroup
				? (ViewGroup) tagInput.getParent() : null, TextView.class, new ArrayList<TextView>())) {
			if ("提交".contentEquals(button.getText())) {
				button.performClick();
			}
		}
	}

	/**
	 * In these tests a tag row holds its label at child 0, its thumb at child 1 and its count at
	 * child 2.
	 */
	private static TextView count(PraiseLayout tag) {
		return (TextView) tag.getChildAt(2);
	}

	@Test
	public void tagNeedsTwoCharactersAndIsAddedWithCountZero() {
		int before = tags.getChildCount();

		// A single character is refused with a toast and no row is added.
		submit("a");
		assertEquals("亲,至少也要写两个字哦", ShadowToast.getTextOfLatestToast());
		assertEquals(before, tags.getChildCount());

		// Two characters are accepted: the row is appended at the old child count, its count
		// starts at "0" and the input is cleared.
		submit("ab");
		assertEquals("添加标签成功", ShadowToast.getTextOfLatestToast());
		PraiseLayout added = (PraiseLayout) tags.getChildAt(before);
		assertEquals("ab", ((TextView) added.getChildAt(0)).getText().toString());
		assertEquals("0", count(added).getText().toString());
		assertEquals("", tagInput.getText().toString());
	}

	@Test
	public void tagInputDropsSpacesAndStopsAtFifteenCharacters() {
		tagInput.setText("ab");
		// The appended space is dropped, so the text stays "ab".
		tagInput.getText().append(" ");
		assertEquals("ab", tagInput.getText().toString());

		tagInput.setText("");
		for (char c : "0123456789abcdefghij".toCharArray()) {
			tagInput.getText().append(c);
		}
		// Twenty characters are appended one at a time and only the first fifteen are kept.
		assertEquals("0123456789abcde", tagInput.getText().toString());
	}

	@Test
	public void tappingATagThumbAddsOne() {
		// The fifth row is used, so the layout must already hold at least five tags after setup.
		PraiseLayout tag = (PraiseLayout) tags.getChildAt(4);
		int before = Integer.parseInt(count(tag).getText().toString());

		tag.getChildAt(1).performClick();

		// A count of "3", for example, becomes "4".
		assertEquals(String.valueOf(before + 1), count(tag).getText().toString());
		assertEquals("怒赞+1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensDialogWhoseButtonStartsATextChooser() throws Exception {
		// Every TextView in the window labelled share is clicked, not just the first.
		for (TextView text : PhotoGalleryTest.find(activity.getWindow().getDecorView(), TextView.class,
				new ArrayList<TextView>())) {
			if ("分享".contentEquals(text.getText())) {
				text.performClick();
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText message = PhotoGalleryTest.find(dialog.getWindow().getDecorView(), EditText.class,
				new ArrayList<EditText>()).get(0);
		message.setText("好看");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent[] started = new Intent[1];
		// A one-element array lets the lambda store the intent it polls for, and the loop ends at
		// the first recorded start.
		Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
		// The chooser wraps the real send intent as EXTRA_INTENT, so type and text are read from
		// that inner intent.
		Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("好看", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
