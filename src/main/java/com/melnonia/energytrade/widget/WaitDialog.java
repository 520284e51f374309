/*
 * Shows a modal wait dialog with a text prompt and a rotating loading indicator, styled by the
 * normal_dialog theme. Text can be set at any time: setContent stores it, and show reapplies it
 * once onCreate has inflated the layout.
 */
package com.melnonia.energytrade.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melnonia.energytrade.R;
import com.victor.loading.rotate.RotateLoading;

public class WaitDialog extends Dialog {
    //文字提示
    private TextView content;
    //加载条
    private RotateLoading loading;

    /**
     * Keeps the text until the views exist. It starts empty, so show never passes null to setText.
     */
    private String contentString = "";

    private Context mContext;

    public WaitDialog(Context context) {
        super(context, R.style.normal_dialog);
        mContext = context;
    }

    private void initWidget() {

        content = findViewById(R.id.dialog_wait_content);
        loading = findViewById(R.id.rotate_loading);
    }

    public void setContent(String c) {
        contentString = c;
        // The content view stays null until onCreate runs, so before the first show only the
        // stored string changes.
        if (content != null)
            content.setText(contentString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);
        initWidget();
    }

    @Override
    public void show() {
        super.show();
        // Showing the dialog runs onCreate first, so the views are bound here. The stored text is
        // applied and the spinner restarts on every show.
        content.setText(contentString);
        loading.start();

    }

}
