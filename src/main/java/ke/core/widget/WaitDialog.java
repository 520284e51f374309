/*
 * Shows a loading indicator with a line of text. Its setters only store values in fields, and
 * initWidget copies them onto the views in onCreate, which runs on the first show. Later colour,
 * size or indicator changes therefore do not reach a dialog that has already been created, while
 * the text is reapplied on every show. A value of -1 marks a colour or size as unset.
 */
package ke.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import ke.core.R;
import ke.core.loadingView.AVLoadingIndicatorView;

public class WaitDialog extends Dialog {
    private AVLoadingIndicatorView loading;
    private TextView content;

    //内容参数
    private Context mContext;
    private String contentString = "";
    /**
     * -1 means unset, so passing -1 (opaque white in ARGB) leaves the layout's own colour.
     */
    private int contentColor = -1;
    private int contentSize = -1;
    //Loading参数
    private int loadingColor = -1;
    private int loadingSize = -1;
    private String loadingName;

    public WaitDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.mContext = context;
    }

    private void initWidget() {
        content = findViewById(R.id.dialog_wait_content);
        loading = findViewById(R.id.rotate_loading);
        // contentString starts as "", so only a null passed to setContent skips this step.
        if (contentString != null) {
            content.setText(contentString);
        }
        if (contentColor != -1) {
            content.setTextColor(contentColor);
        }
        if (contentSize != -1) {
            content.setTextSize(contentSize);
        }
        if (loadingColor != -1) {
            loading.setIndicatorColor(loadingColor);
        } else {
            // With no loading colour set, the indicator takes contentColor, passing -1 through
            // unchanged if that is also unset.
            loading.setIndicatorColor(contentColor);
        }
        if (loadingSize != -1) {
            loading.setSize(loadingSize);
        }
        if (loadingName != null) {
            loading.setIndicator(loadingName);
        }
    }

    public void setContent(String content) {
        this.contentString = content;
    }

    public void setContentColor(int color) {
        this.contentColor = color;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setLoading(int color, String name) {
        this.loadingColor = color;
        this.loadingName = name;
    }

    public void setLoadingSize(int size) {
        this.loadingSize = size;
    }

    public void setLoading(String name) {
        this.loadingName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading);
        initWidget();
    }

    @Override
    public void show() {
        super.show();
        // Has to follow super.show(), because the first show runs onCreate, which finds the
        // content view; repeating the text here picks up setContent calls made after creation.
        content.setText(contentString);
        // Starts the indicator again on every show.
        loading.show();
    }
}
