/*
 * Binds the settings screen's views to SettingsActivity fields and connects its click handlers to
 * activity methods, then clears those fields again on teardown. inject looks up each view by id in
 * source through the ButterKnife finder, casts it to the field's type and stores it on the target.
 * Views that react to taps get a DebouncingOnClickListener that forwards to the matching activity
 * method. The six sound radio buttons are looked up twice, once to attach selectSound and once to
 * build listRadioButtonsStart, so the listeners and the list refer to the same view objects.
 * inject has to run after the activity's layout is in place, because it only searches views that
 * already exist.
 */
package com.evneria.app.zipper_love.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evneria.app.zipper_love.R;

/**
 * Static helper with no state of its own; every reference it holds lives on the SettingsActivity
 * passed in.
 */
public class SettingsActivity$$ViewInjector
{
  /**
   * target is final because the anonymous listeners capture it and call back into it on each
   * click. source is what the finder searches, here the activity itself. findRequiredView fails
   * with an error that includes the description string when an id is absent, so a layout missing
   * any of these views stops injection at that point.
   */
  public static void inject(final ButterKnife.Finder finder, final SettingsActivity target, Object source)
  {
    target.scrollView = ((ScrollView)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"));
    target.buttonCustomizeZipper = ((Button)finder.findRequiredView(source, R.id.buttonCustomizeZipper, "field 'buttonCustomizeZipper'"));
    target.buttonChangeBackground = ((Button)finder.findRequiredView(source, R.id.buttonChangeBackground, "field 'buttonChangeBackground'"));
    target.buttonChangeSound = ((Button)finder.findRequiredView(source, R.id.buttonChangeSound, "field 'buttonChangeSound'"));
    target.buttonOtherSettings = ((Button)finder.findRequiredView(source, R.id.buttonOtherSettings, "field 'buttonOtherSettings'"));
    // The description names both the field and the method because this one lookup serves both: the
    // view is stored in buttonPreview and also gets the click listener.
    View view = finder.findRequiredView(source, R.id.buttonPreview, "field 'buttonPreview' and method 'preview'");
    target.buttonPreview = ((Button)view);
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.preview();
      }
    });
    target.layoutZipperCustomize = ((LinearLayout)finder.findRequiredView(source, R.id.layoutZipperCustomize, "field 'layoutZipperCustomize'"));
    target.layoutChangeBackground = ((RelativeLayout)finder.findRequiredView(source, R.id.layoutChangeBackground, "field 'layoutChangeBackground'"));
    target.layoutChangeSound = ((RelativeLayout)finder.findRequiredView(source, R.id.layoutChangeSound, "field 'layoutChangeSound'"));
    target.layoutOtherSettingsOptions = ((LinearLayout)finder.findRequiredView(source, R.id.layoutOtherSettingsOptions, "field 'layoutOtherSettingsOptions'"));
    view = finder.findRequiredView(source, R.id.layoutZipper, "field 'layoutZipper' and method 'changeZipper'");
    target.layoutZipper = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.changeZipper();
      }
    });
    // No cast here because viewZipper is declared as a plain View; only its background and
    // position matter to the activity.
    target.viewZipper = finder.findRequiredView(source, R.id.viewZipper, "field 'viewZipper'");
    target.textViewZipper = ((TextView)finder.findRequiredView(source, R.id.textViewZipper, "field 'textViewZipper'"));
    view = finder.findRequiredView(source, R.id.layoutPendant, "field 'layoutPendant' and method 'changePendant'");
    target.layoutPendant = ((LinearLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.changePendant();
      }
    });
    target.viewPendant = finder.findRequiredView(source, R.id.viewPendant, "field 'viewPendant'");
    target.textViewPendant = ((TextView)finder.findRequiredView(source, R.id.textViewPendant, "field 'textViewPendant'"));
    target.viewChangeBackground = finder.findRequiredView(source, R.id.viewChangeBackground, "field 'viewChangeBackground'");
    target.viewChangeBackgroundBrightness = finder.findRequiredView(source, R.id.viewChangeBackgroundBrightness, "field 'viewChangeBackgroundBrightness'");
    target.seekBarBrightness = ((SeekBar)finder.findRequiredView(source, R.id.seekBarBrightness, "field 'seekBarBrightness'"));
    target.imageViewSpeaker = ((ImageView)finder.findRequiredView(source, R.id.imageViewSpeaker, "field 'imageViewSpeaker'"));
    target.seekBarVolume = ((SeekBar)finder.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"));
    target.checkBoxLockScreen = ((CheckBox)finder.findRequiredView(source, R.id.checkBoxLockScreen, "field 'checkBoxLockScreen'"));
    target.checkBoxVibration = ((CheckBox)finder.findRequiredView(source, R.id.checkBoxVibration, "field 'checkBoxVibration'"));
    target.checkBoxTime = ((CheckBox)finder.findRequiredView(source, R.id.checkBoxTime, "field 'checkBoxTime'"));
    target.checkBoxDate = ((CheckBox)finder.findRequiredView(source, R.id.checkBoxDate, "field 'checkBoxDate'"));
    // layoutBackground is not stored in any field; it is looked up only so a tap on it can open
    // the background picker.
    finder.findRequiredView(source, R.id.layoutBackground, "method 'selectBackground'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectBackground();
      }
    });
    // Both arrow views call the same changeBackground, passing the clicked view so the method can
    // tell left from right by its id.
    finder.findRequiredView(source, R.id.viewChangeBackgroundLeft, "method 'changeBackground'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.changeBackground(p0);
      }
    });
    finder.findRequiredView(source, R.id.viewChangeBackgroundRight, "method 'changeBackground'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.changeBackground(p0);
      }
    });
    // The cast to RadioButton relies on this id being a RadioButton in the layout; otherwise the
    // click fails with a ClassCastException instead of reaching selectSound.
    finder.findRequiredView(source, R.id.radioButton00, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    finder.findRequiredView(source, R.id.radioButton01, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    finder.findRequiredView(source, R.id.radioButton02, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    finder.findRequiredView(source, R.id.radioButton03, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    finder.findRequiredView(source, R.id.radioButton04, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    finder.findRequiredView(source, R.id.radioButton05, "method 'selectSound'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.selectSound((RadioButton)p0);
      }
    });
    // List order radioButton00 to radioButton05 is what lets the activity use a stored sound
    // number directly as an index into this list, for example sound 3 checks radioButton03.
    target.listRadioButtonsStart = ButterKnife.Finder.listOf((RadioButton)finder.findRequiredView(source, R.id.radioButton00, "listRadioButtonsStart"), (RadioButton)finder.findRequiredView(source, R.id.radioButton01, "listRadioButtonsStart"), (RadioButton)finder.findRequiredView(source, R.id.radioButton02, "listRadioButtonsStart"), (RadioButton)finder.findRequiredView(source, R.id.radioButton03, "listRadioButtonsStart"), (RadioButton)finder.findRequiredView(source, R.id.radioButton04, "listRadioButtonsStart"), (RadioButton)finder.findRequiredView(source, R.id.radioButton05, "listRadioButtonsStart"));
  }
  
  /**
   * Sets only the injected field references back to null; the click listeners attached by inject
   * stay on the views.
   */
  public static void reset(SettingsActivity target)
  {
    target.scrollView = null;
    target.buttonCustomizeZipper = null;
    target.buttonChangeBackground = null;
    target.buttonChangeSound = null;
    target.buttonOtherSettings = null;
    target.buttonPreview = null;
    target.layoutZipperCustomize = null;
    target.layoutChangeBackground = null;
    target.layoutChangeSound = null;
    target.layoutOtherSettingsOptions = null;
    target.layoutZipper = null;
    target.viewZipper = null;
    target.textViewZipper = null;
    target.layoutPendant = null;
    target.viewPendant = null;
    target.textViewPendant = null;
    target.viewChangeBackground = null;
    target.viewChangeBackgroundBrightness = null;
    target.seekBarBrightness = null;
    target.imageViewSpeaker = null;
    target.seekBarVolume = null;
    target.checkBoxLockScreen = null;
    target.checkBoxVibration = null;
    target.checkBoxTime = null;
    target.checkBoxDate = null;
    target.listRadioButtonsStart = null;
  }
}
