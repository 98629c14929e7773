/*
 * Stand-in for com.tylersuehr.socialtextview.SocialTextView: a TextView that finds the @mentions,
 * #hashtags and web links in the text it is given, makes each one clickable, and reports a click
 * to the listener with the kind of link and the text matched (e.g. "@jane").
 */
package com.tylersuehr.socialtextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialTextView extends AppCompatTextView {
    // Groups, in the order of the kinds reported: 1 a mention, 2 a hashtag, 3 a link.
    private static final Pattern LINKS = Pattern.compile("(@\\w+(?:\\.\\w+)*)|(#\\w+)|((?:https?://|www\\.)\\S+)");

    private OnLinkClickListener listener;

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the text with its mentions, hashtags and links made clickable.
     */
    public void setLinkText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = LINKS.matcher(spannable);
        while (matcher.find()) {
            final int matchType = matcher.group(1) != null ? 1 : matcher.group(2) != null ? 2 : 3;
            final String value = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                // Every caller sets its listener along with the text, before a link can be tapped.
                @Override
                public void onClick(View widget) {
                    listener.onLinkClicked(matchType, value);
                }
            }, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public interface OnLinkClickListener {
        /**
         * matchType: 1 a mention, 2 a hashtag, 3 a link; value: the text matched.
         */
        void onLinkClicked(int matchType, String value);
    }
}
