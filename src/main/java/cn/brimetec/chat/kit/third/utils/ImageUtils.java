package cn.brimetec.chat.kit.third.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.brimetec.chat.kit.utils.portrait.CombineBitmapTools;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

/**
 * Image helpers for the chat screens.
 */
public class ImageUtils {
    private static final int[] TILE_COLORS = {0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A, 0xFF6DC8EC, 0xFF9270CA, 0xFFFF9D4D, 0xFF269A99, 0xFFFF99C3};

    /**
     * A portrait for a group without one: a grid of up to nine member tiles (each the first
     * character of the member's name on a colour), width pixels square, saved as a PNG in the cache
     * and returned as its path. The file is named after the group and its members, so it is made
     * again only when they change. Null when the group has no members or the file can't be written.
     */
    public static String getGroupGridPortrait(Context context, String groupId, int width) {
        List<GroupMember> members = ChatManager.Instance().getGroupMembers(groupId, false);
        if (members.isEmpty()) {
            return null;
        }
        int count = Math.min(9, members.size());
        StringBuilder key = new StringBuilder(groupId);
        for (int i = 0; i < count; i++) {
            key.append('_').append(members.get(i).memberId);
        }
        File dir = new File(context.getCacheDir(), "group_portrait");
        File file = new File(dir, Integer.toHexString(key.toString().hashCode()) + "_" + width + ".png");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        int tileSize = Math.max(1, width / 3);
        List<Bitmap> tiles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String name = ChatManager.Instance().getGroupMemberDisplayName(groupId, members.get(i).memberId);
            tiles.add(nameTile(name, tileSize, TILE_COLORS[i % TILE_COLORS.length]));
        }
        Bitmap grid = CombineBitmapTools.combimeBitmap(context, width, width, tiles);
        if (grid == null) {
            return null;
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!grid.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    private static Bitmap nameTile(String name, int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        if (!TextUtils.isEmpty(name)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(size * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            String text = name.substring(0, name.offsetByCodePoints(0, 1));
            float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, size / 2f, y, paint);
        }
        return bitmap;
    }
}
