/*
 * Builds a Dialog whose content, window size, gravity, theme and outside-touch behaviour are set
 * through a fluent Builder. Builder methods only record values, except view(), which inflates the
 * layout at once. build() copies the values into the dialog, and onCreate applies them to the
 * window when the dialog is created. view() must be called before addViewOnclick or
 * setTextMessage, because both look up children in the inflated view.
 */
package net.zf.office.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.zf.office.utils.ConvertUtils;

public class CustomDialog extends Dialog {
    private Context context;
    private int height, width, gravity;
    private boolean cancelTouchout;
    private View view;

    /**
     * Used when no style was given, so the dialog gets the context's default dialog theme.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        gravity = builder.gravity;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    /**
     * Same copy of builder state, but resStyle is applied as the dialog's theme.
     */
    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        gravity = builder.gravity;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width, height and gravity that were never set on the builder are 0 and are written to
        // the window as 0.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.height = height;
        lp.width = width;
        window.setAttributes(lp);
    }

    public static final class Builder {
        private View view;
        /**
         * -1 means no style was chosen; build() picks the constructor based on it.
         */
        private int resStyle = -1;
        private boolean cancelTouchout;
        private int width;
        private int height;
        private int gravity;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置布局
         */
        public Builder view(int resView) {
            // Inflating with a null parent drops the root's layout_ size attributes, so the window
            // size must come from the width and height set on this builder.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        /**
         * 设置 Gravity
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置高
         */
        public Builder heightpx(int val) {
            this.height = val;
            return this;
        }

        /**
         * 设置宽
         */
        public Builder widthpx(int val) {
            this.width = val;
            return this;
        }

        /**
         * 设置高（dp）
         */
        public Builder heightdp(int val) {
            this.height = ConvertUtils.dpToPx(val);
            return this;
        }

        /**
         * 设置宽（dp）
         */
        public Builder widthdp(int val) {
            this.width = ConvertUtils.dpToPx(val);
            return this;
        }

        /**
         * 设置高（资源文件）
         */
        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates the dimension to whole pixels; widthDimenRes does
            // the same.
            this.height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        /**
         * 设置高（wrap_content）
         */
        public Builder wrapContentHeight() {
            // WRAP_CONTENT and MATCH_PARENT are negative constants that the window reads as sizing
            // modes, not pixel counts.
            this.height = WindowManager.LayoutParams.WRAP_CONTENT;
            return this;
        }

        /**
         * 设置宽（match_parent）
         */
        public Builder matchParentWidth() {
            this.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置宽（资源文件）
         */
        public Builder widthDimenRes(int dimenRes) {
            this.width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        /**
         * 设置样式
         */
        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * 设置点击外面是否可消失
         */
        public Builder cancelTouchout(boolean val) {
            this.cancelTouchout = val;
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // Throws NullPointerException if view() was not called first or the id is not in the
            // inflated layout.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        /**
         * 设置 TextView 文字
         */
        public Builder setTextMessage(int textViewRes, String msg) {
            ((TextView) view.findViewById(textViewRes)).setText(msg);
            return this;
        }

        /**
         * Passes this builder so the dialog copies its current values; later builder calls do not
         * affect a dialog already built.
         */
        public CustomDialog build() {
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }

    }
}
