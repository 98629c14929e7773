package com.dravilor.socialview;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int hashtag = 2131296462;

    public static final int hyperlink = 2131296468;

    public static final int mention = 2131296559;

    private id() {
    }
  }

  public static final class attr {
    public static final int hashtagColor = 2130968787;

    public static final int hyperlinkColor = 2130968796;

    public static final int mentionColor = 2130968938;

    public static final int socialEnabled = 2130969003;

    private attr() {
    }
  }

  public static final class styleable {
    public static final int SocialView_hashtagColor = 0;

    public static final int SocialView_hyperlinkColor = 1;

    public static final int[] SocialView = {
      2130968787, 2130968796, 2130968938, 2130969002, 2130969003
    };

    public static final int SocialView_mentionColor = 2;

    public static final int SocialView_social = 3;

    public static final int SocialView_socialEnabled = 4;

    private styleable() {
    }
  }
}
