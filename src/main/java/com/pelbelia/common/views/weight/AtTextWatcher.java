/*
 * Tracks @-mentions typed into an EditText. insertTextForAt inserts "@name", stores the user in
 * atUsers keyed by id and colours the text with an AtUserForegroundColorSpan. A delete key-down
 * registers this watcher on the field. The before, on and after callbacks then snapshot the text,
 * and when it has shrunk, any mention whose "@name" no longer appears is deleted whole and dropped
 * from atUsers. getAtUserID and getAtUserName read atUsers to build comma-terminated lists.
 */
package com.pelbelia.common.views.weight;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.common.bean.OlineUserlistModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @ 文本输入
 */
public class AtTextWatcher implements TextWatcher {

    /**
     * Keys are user ids; insertTextForAt skips ids already present, so each user is held once.
     */
    private Map atUsers = new HashMap();//保存有插入的@成员
    /**
     * True while this watcher is not registered on the EditText. handleKey registers it and clears
     * the flag; afterTextChanged unregisters it only when it removes a mention.
     */
    private boolean watching = true;
    private SpannableStringBuilder displayText = new SpannableStringBuilder();
    private SpannableStringBuilder changedText;
    private SpannableStringBuilder beforeText;
    private EditText editText;

    /**
     * edittext中的文字发生变化时回调
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(beforeText)) {
            // Only a shrink is handled: deleting one character from "hi @Ann" gives 6 < 7, while
            // typing leaves the text as the user entered it.
            if (changedText.length() < beforeText.length()) {//表示删除或者修改部分文本
                SpannableStringBuilder textBuilder = changedText;
                //检测有没有@文本被改变
                AtUserForegroundColorSpan[] spans = beforeText.getSpans(0, beforeText.length(), AtUserForegroundColorSpan.class);
                boolean changed = false;
                for (AtUserForegroundColorSpan span : spans) {
                    String spanText = span.getAtContent();
                    String newText = s.toString();
                    // Substring test against the new text, so a mention is kept if its "@name"
                    // still appears anywhere.
                    if (!newText.contains(spanText)) {
                        int start = textBuilder.getSpanStart(span);
                        int end = textBuilder.getSpanEnd(span);
                        // Cuts what is left of the mention out of the edited text, so one backspace
                        // deletes all of "@name".
                        if (start >= 0) {
                            textBuilder.replace(start, end, "");
                        }
                        textBuilder.removeSpan(span);
                        atUsers.remove(span.getUid());
                        editText.removeTextChangedListener(this);
                        changed = true;
                        watching = true;
                    }
                }
                beforeText = null;
                if (changed) {
                    editText.setTextKeepState(textBuilder);
                    displayText = textBuilder;
                } else {
                    editText.setTextKeepState(changedText);
                    displayText = changedText;
                }
            }
        }
    }

    private boolean handleKey(EditText editText, View v, int keyCode, KeyEvent event) {
        // Only a delete key-down arms the watcher. Returning false lets the EditText still handle
        // the key normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (watching) {
                editText.addTextChangedListener(this);
                watching = false;
            }
        }
        return false;
    }

    /**
     * edittext中的文字即将发生变化时回调
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Pre-edit snapshot. afterTextChanged compares its length with changedText from
        // onTextChanged.
        beforeText = new SpannableStringBuilder(s);
    }

    public void clearMsg() {
        atUsers.clear();
    }

    public String getAtUserID() {
        StringBuffer stringBuffer = new StringBuffer();
        Set set = atUsers.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            stringBuffer.append((String) iterator.next());
            stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    public String getAtUserName() {
        StringBuffer stringBuffer = new StringBuffer();
        Set set = atUsers.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            OlineUserlistModel msgUserBean = (OlineUserlistModel) atUsers.get(iterator.next());
            stringBuffer.append(msgUserBean.getUserNicename());
            stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    public void insertTextForAt(OlineUserlistModel msgUserBean, EditText editText) {
        this.editText = editText;
        if (!atUsers.containsKey(msgUserBean.getId())) {//插入用户不存在
            if (!TextUtils.isEmpty(editText.getText())) {
                displayText = new SpannableStringBuilder(editText.getText());
            } else {
                displayText = new SpannableStringBuilder();
            }
            String username = msgUserBean.getUserNicename();
            int start = editText.getSelectionStart();//插入开始位置
            // end leaves out the "@", so the span below uses end + 1. For example, start 3 with
            // "Ann" gives end 6 and a span over 3 to 7, exactly "@Ann".
            int end = start + username.length();//插入完成时光标位置
            atUsers.put(msgUserBean.getId(), msgUserBean);
            // The same "@name" also goes into displayText at the same offset. setTextKeepState
            // then replaces the field's text with displayText so the span is shown.
            editText.getText().insert(start, "@" + username);//先进行文本插入
            //使用setSpan添加前景色
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append("@");
            stringBuffer.append(username);

            if (displayText.length() > 0) {
                displayText.insert(start, stringBuffer.toString());
            } else {
                displayText.append(stringBuffer.toString());
            }
            AtUserForegroundColorSpan span = new AtUserForegroundColorSpan(Color.parseColor("#2a92f7"));
            span.setAtContent(stringBuffer.toString());
            span.setUid(msgUserBean.getId());
            span.setName(username);

            displayText.setSpan(span, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setTextKeepState(displayText);
            editText.setOnKeyListener((v, keyCode, event) -> handleKey(editText, v, keyCode, event));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changedText = new SpannableStringBuilder(s);
    }
}
