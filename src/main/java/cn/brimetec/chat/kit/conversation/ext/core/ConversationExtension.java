/*
 * Keeps a static registry that maps tool classes to an optional key in the conversation's exts
 * map, and builds the tools for one conversation screen from it. The constructor creates a tool
 * for each registered class whose key is null or has a non-empty value in conversation.exts, binds
 * it to the fragment and conversation, and sorts the tools by descending priority. bindPanel adds
 * one button for each tool that has a public ExtContextMenuItem method, and a tap calls that
 * method by reflection with the tapped view and the conversation. Activity results and destroy are
 * passed on to every created tool, even one with no button.
 */
package cn.brimetec.chat.kit.conversation.ext.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.wildfirechat.model.Conversation;

/**
 * The tool panel of one conversation screen: the registered tools this conversation turns on, as
 * buttons sorted by priority.
 */
public class ConversationExtension {
    /**
     * Tool class -> the conversation exts entry it needs (null: always shown).
     */
    private static final Map<Class<? extends ConversationExt>, String> REGISTERED_EXTS = new LinkedHashMap<>();

    private final Conversation conversation;
    private final List<ConversationExt> exts = new ArrayList<>();

    /**
     * A re-registered class gets its new key but keeps its first place in the LinkedHashMap. The
     * registry is static, so a registration affects only instances built after it.
     */
    public static void registerExt(Class<? extends ConversationExt> extClass, String extsKey) {
        REGISTERED_EXTS.put(extClass, extsKey);
    }

    public ConversationExtension(ConversationFragment fragment, Conversation conversation) {
        this.conversation = conversation;
        for (Map.Entry<Class<? extends ConversationExt>, String> entry : REGISTERED_EXTS.entrySet()) {
            String key = entry.getValue();
            // A keyed tool is skipped when the conversation has no exts map or the key's value is
            // null or empty. For example, with key "x", exts {"x": ""} skips the tool and {"x":
            // "1"} keeps it.
            if (key != null && (conversation.exts == null || TextUtils.isEmpty(conversation.exts.get(key)))) {
                continue;
            }
            try {
                // The class needs a no-argument constructor. Any reflective failure aborts the
                // whole construction with IllegalStateException.
                ConversationExt ext = entry.getKey().getDeclaredConstructor().newInstance();
                // onBind runs before the tool is used, because it sets activity from
                // fragment.getActivity(), which is null while the fragment is not attached.
                ext.onBind(fragment, conversation);
                exts.add(ext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't create " + entry.getKey(), e);
            }
        }
        // Sorts by descending priority, so priorities 1, 3, 2 become 3, 2, 1. List.sort is stable,
        // so tools with equal priority keep their registration order.
        exts.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes affect later binding and
     * callbacks.
     */
    public List<ConversationExt> getExts() {
        return exts;
    }

    /**
     * Fills the panel with one button (icon over title) per tool; a tap runs the tool.
     */
    public void bindPanel(LinearLayout panel) {
        Context context = panel.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing first lets bindPanel run again without duplicating buttons.
        panel.removeAllViews();
        for (ConversationExt ext : exts) {
            Method method = toolMethod(ext);
            if (method == null) {
                continue;
            }
            // The annotation's tag picks the button title through contextMenuTitle.
            String tag = method.getAnnotation(ExtContextMenuItem.class).tag();
            View item = inflater.inflate(R.layout.conversation_item_ext, panel, false);
            ((ImageView) item.findViewById(R.id.ivIcon)).setImageResource(ext.iconResId());
            ((TextView) item.findViewById(R.id.titleTextView)).setText(ext.contextMenuTitle(context, tag));
            item.setOnClickListener(v -> invoke(ext, method, v));
            panel.addView(item);
        }
    }

    private static Method toolMethod(ConversationExt ext) {
        // getMethods returns public methods, inherited ones included, in no set order. If a class
        // has several annotated methods, which one is used is not defined.
        for (Method method : ext.getClass().getMethods()) {
            if (method.isAnnotationPresent(ExtContextMenuItem.class)) {
                return method;
            }
        }
        return null;
    }

    private void invoke(ConversationExt ext, Method method, View view) {
        try {
            // The method is called with (View, Conversation). A method whose parameters don't fit
            // throws IllegalArgumentException, which is not caught here.
            method.invoke(ext, view, conversation);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // A RuntimeException thrown by the tool is rethrown unchanged. Checked exceptions and
            // Errors are wrapped in IllegalStateException.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * Every tool receives every result, so each tool must check requestCode itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ConversationExt ext : exts) {
            ext.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        for (ConversationExt ext : exts) {
            ext.onDestroy();
        }
    }
}
