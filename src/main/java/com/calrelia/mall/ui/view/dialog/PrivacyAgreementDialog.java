/*
 * Extends the confirmation dialog: setText wraps the first occurrence of each agreement phrase in
 * the body in a ClickableSpan. A tap on a span opens WebViewActivity with the phrase's title and a
 * URL from HttpUrl. The constructor turns off cancelling, so back cannot close the dialog.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.utils.http.HttpUrl;

/**
 * The consent dialog: a DelTipDialog that cannot be dismissed with back, whose text links
 * 《隐私政策》 and 《用户协议》 to their H5 pages.
 */
public class PrivacyAgreementDialog extends DelTipDialog {

    public PrivacyAgreementDialog(Activity context, String title, String text, String cancelText, String okText, OperationIF operationIF) {
        super(context, title, text, cancelText, okText, operationIF);
        setCancelable(false);
    }

    @Override
    protected void setText(TextView contentTv) {
        // text is the body stored by the parent constructor; spans are laid over a copy of it.
        SpannableString span = new SpannableString(text);
        addLink(span, "《隐私政策》", "隐私政策", HttpUrl.yszc);
        addLink(span, "《用户协议》", "用户协议", HttpUrl.yhxy);
        contentTv.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addLink(SpannableString span, String word, final String title, final String url) {
        // Only the first occurrence becomes a link, and the body must contain the phrase for start
        // to be a valid index.
        int start = text.indexOf(word);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Adds no methods; inside this class the constructor's OperationIF parameter means this nested
     * type, which the parent accepts because it extends DelTipDialog.OperationIF.
     */
    public interface OperationIF extends DelTipDialog.OperationIF {
    }
}
