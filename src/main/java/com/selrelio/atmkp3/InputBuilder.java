/*
 * Builds a non-cancelable input dialog entirely in code, with a title bar, name and phone fields,
 * two side-by-side buttons and a footer line. The setters store texts and listeners and return
 * this for chaining. create() then builds the views through viewLayout, which also fills the
 * button and EditText fields, and attaches click handlers only for listeners that were set.
 * Setters therefore have to be called before create(); later calls do not change a dialog that
 * already exists. The positive listener receives the trimmed name and phone, and each handled
 * button dismisses the dialog afterwards.
 */
package com.selrelio.atmkp3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class InputBuilder {
    //声明自定义view中的button
    private Button positiveButton, negativeButton;
    //声明view中的文本标题，确定，取消
    private String title, positiveButtonText, negativeButtonText;

    //声明上下文Context对象
    private Context context;

    private EditText editName, editPhone;
    private PositiveListener positiveButtonClickListener;
    private NegativelListener negativeButtonClickListener;

    /**
     * Defaults here are used for any text not overridden by a setter before create().
     */
    public InputBuilder(Context context) {
        this.title = "标题";
        this.positiveButtonText = "确认";
        this.negativeButtonText = "取消";
        this.context = context;
    }

    //设置dialog的标题
    public InputBuilder setTitle(int id) {
        // The cast needs a plain-text resource, because getText returns a CharSequence.
        title = (String) context.getText(id);
        return this;
    }

    //设置dialog标题
    public InputBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    //设置positiveButton的显示内容和点击事件
    public InputBuilder setPositiveButton(int id, PositiveListener listener) {
        positiveButtonText = (String) context.getText(id);
        positiveButtonClickListener = listener;
        return this;
    }

    //设置positiveButton的显示内容和点击事件
    public InputBuilder setPositiveButton(String title, PositiveListener listener) {
        positiveButtonText = title;
        positiveButtonClickListener = listener;
        return this;
    }

    //设置negativeButton的显示内容和点击事件
    public InputBuilder setNegativeButton(int id, NegativelListener listener) {
        negativeButtonText = (String) context.getText(id);
        negativeButtonClickListener = listener;
        return this;
    }

    //设置negativeButton的显示内容和点击事件
    public InputBuilder setNegativeButton(String title, NegativelListener listener) {
        negativeButtonText = title;
        negativeButtonClickListener = listener;
        return this;
    }

    //创建Dialog对象
    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        // The no-title request must come before any content is added to the dialog window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置dialog不可取消
        dialog.setCancelable(false);

        //设置dialog的显示风格是一个自定义view
        LinearLayout layout = viewLayout("姓名：", "电话：");
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        //onclick
        if (positiveButtonClickListener != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Empty fields give empty strings rather than null, and surrounding spaces are
                    // removed before the listener sees them.
                    String name = editName.getText().toString().trim();
                    String phone = editPhone.getText().toString().trim();
                    positiveButtonClickListener.positive(name, phone);
                    dialog.dismiss();
                }

            });
        }

        if (negativeButtonClickListener != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.negative();
                    dialog.dismiss();
                }
            });
        }

        dialog.setContentView(layout);
        return dialog;
    }

    @SuppressLint("NewApi")
    private LinearLayout viewLayout(String nameLabelText, String phoneLabelText) {
        LinearLayout.LayoutParams fillParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fillParams.setMargins(0, 10, 0, 0);

        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(fillParams);
        parent.setBackgroundColor(Color.WHITE);
        parent.setOrientation(LinearLayout.VERTICAL);

        LayoutParams leftParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins here are raw pixels: the 10 on the left indents labels, and the 10 on the right
        // keeps the fields off the edge.
        leftParams.setMargins(10, 0, 0, 0);

        LayoutParams rightParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(0, 0, 10, 0);


        //title
        TextView t = titleView(title);
        parent.addView(t);

        LinearLayout nameLayout = FillLayout(fillParams);
        TextView nameLabel = LeftLable(nameLabelText, leftParams);
        editName = rightEdit(InputType.TYPE_CLASS_TEXT, rightParams);
        nameLayout.addView(nameLabel);
        nameLayout.addView(editName);

        LinearLayout phoneLayout = FillLayout(fillParams);
        TextView phoneLabel = LeftLable(phoneLabelText, leftParams);
        // The phone input type brings up a numeric phone keypad instead of a text keyboard.
        editPhone = rightEdit(InputType.TYPE_CLASS_PHONE, rightParams);
        phoneLayout.addView(phoneLabel);
        phoneLayout.addView(editPhone);

        parent.addView(nameLayout);
        parent.addView(phoneLayout);

        //horizontal
        LinearLayout hor = buttonLayout(positiveButtonText, negativeButtonText);
        parent.addView(hor);

        parent.addView(bottomText("最终解释权归示例游戏工作室所有"));
        return parent;
    }

    private EditText rightEdit(int type, LayoutParams rightParams) {
        EditText edit = new EditText(context);
        edit.setLayoutParams(rightParams);
        // setEms asks for a width of about 11 characters, but the MATCH_PARENT width in
        // rightParams can override it.
        edit.setEms(11);
        edit.setInputType(type);
        return edit;
    }

    @SuppressLint("NewApi")
    private TextView titleView(CharSequence text) {
        TextView title = new TextView(context);
        title.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setText(text);
        title.setBackgroundColor(Color.rgb(48, 117, 180));
        // 20 pixels of padding above and below give the blue title bar its height.
        title.setPadding(0, 20, 0, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        return title;
    }

    @SuppressLint("NewApi")
    private TextView LeftLable(CharSequence str, LayoutParams leftParams) {
        TextView label = new TextView(context);
        label.setLayoutParams(leftParams);
        label.setText(str);
        label.setTextColor(Color.BLACK);
        return label;
    }

    private LinearLayout FillLayout(LayoutParams fillParams) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(fillParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Centre gravity keeps each row's label and field, or the two buttons, centred
        // horizontally.
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private LinearLayout buttonLayout(CharSequence positive, CharSequence negative) {
        // The button row has a fixed height of 120 pixels, whatever the text size.
        LinearLayout hor = FillLayout(new LayoutParams(
                LayoutParams.MATCH_PARENT, 120));

        // Width 0 with weight 1 for both buttons splits the row evenly. The same params object,
        // with its 10-pixel side margins, is shared by both.
        LayoutParams layoutParams = new LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 0, 10, 0);
        positiveButton = button(positive, layoutParams);
        negativeButton = button(negative, layoutParams);

        hor.addView(positiveButton);
        hor.addView(negativeButton);
        return hor;
    }

    @SuppressLint("NewApi")
    private Button button(CharSequence text, LayoutParams layoutParams) {
        Button bt = new Button(context);
        bt.setLayoutParams(layoutParams);
        bt.setGravity(Gravity.CENTER);
        bt.setText(text);
        return bt;
    }

    /**
     * Fixed footer shown under the buttons with white text on blue.
     */
    private TextView bottomText(CharSequence text) {
        TextView textBottom = new TextView(context);
        textBottom.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textBottom.setText(text);
        textBottom.setBackgroundColor(Color.BLUE);
        textBottom.setTextColor(Color.WHITE);
        return textBottom;
    }

    public interface NegativelListener {
        void negative();
    }

    /**
     * Called with the trimmed name and phone just before the dialog is dismissed.
     */
    public interface PositiveListener {
        void positive(String name, String phone);
    }


}
