/*
 * Centred dialog with a title, a body and two buttons, filled in onCreate from the values given to
 * the constructor. The body goes through the protected setText hook, which subclasses override to
 * style the text. Taps outside the dialog do not close it.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrelia.mall.R;

/**
 * A confirmation: title, text and two buttons. Either button closes the dialog, then calls
 * cancal or comfirm.
 */
public class DelTipDialog extends Dialog {

    /**
     * Protected, together with text, so a subclass can read the body and start activities from its
     * setText override.
     */
    protected Activity context;
    private String title;
    protected String text;
    private String cancelText;
    private String okText;
    /**
     * Called without a null check by both buttons, so the constructor must receive a non-null
     * operationIF.
     */
    private OperationIF operationIF;

    public DelTipDialog(Activity context, String title, String text, String cancelText, String okText, OperationIF operationIF) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.title = title;
        this.text = text;
        this.cancelText = cancelText;
        this.okText = okText;
        this.operationIF = operationIF;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.titleTv)).setText(title);
        // Runs inside onCreate, after the constructor has stored text, so an override can rely on
        // that field.
        setText(findViewById(R.id.contentTv));
        TextView cancelTv = findViewById(R.id.cancelTv);
        cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationIF.cancal();
            }
        });
        TextView okTv = findViewById(R.id.okTv);
        okTv.setText(okText);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                operationIF.comfirm();
            }
        });
    }

    /**
     * The default hook shows the body as plain text.
     */
    protected void setText(TextView contentTv) {
        contentTv.setText(text);
    }

    public interface OperationIF {
        void comfirm();

        void cancal();
    }
}
