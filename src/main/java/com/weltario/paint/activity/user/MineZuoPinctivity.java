/*
 * Shows, in a grid, the image files found in one storage folder. initView picks the folder by
 * Android version: a fixed path with scoped storage turned on from Q upward, otherwise the public
 * Pictures directory. It then collects the image paths once through getFilesAllName, which keeps
 * only the names that checkIsImageFile accepts. GridViewAdapter draws one cell per path and loads
 * each picture with Glide. The back icon closes the screen.
 */
package com.weltario.paint.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valbefen.lib.act.BaseActivity;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.weltario.paint.R;
import com.weltario.paint.utils.FStatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineZuoPinctivity extends BaseActivity {

    @BindView(R.id.activity_mine_zuopin_rv)
    GridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MineZuoPinctivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_mine_zuopin;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            XXPermissions.setScopedStorage(true);
            // The same fixed folder is used on every device from Q upward; the public Pictures
            // directory is used only on older versions.
            path = "/sdcard/notes/paint/";
        } else {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        }
        // The list is built once here and is not refreshed, so files saved while this screen is
        // open do not appear until it is reopened.
        mGridViewAddImgAdapter = new GridViewAdapter(this, getFilesAllName(path));
        gridView.setAdapter(mGridViewAddImgAdapter);
    }

    /**
     * Set in initView before the adapter is built; no other code reads it.
     */
    String path;

    /**
     * 获取指定文件夹内所有图片文件路径
     *
     * @param path 文件夹路径
     */
    public static List<String> getFilesAllName(String path) {
        File file = new File(path);
        // listFiles gives null when the path is missing, is not a folder or cannot be read, so the
        // check below turns that into an empty grid.
        File[] files = file.listFiles();
        List<String> imagePaths = new ArrayList<>();
        if (files == null) {
            return imagePaths;
        }
        for (int i = 0; i < files.length; i++) {
            if (checkIsImageFile(files[i].getPath())) {
                imagePaths.add(files[i].getPath());
            }
        }
        // listFiles promises no order, so this only flips whatever order the file system returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            Collections.reverse(imagePaths);//低版本时倒序排列
        return imagePaths;
    }

    /**
     * 检查文件是否是图片
     */
    public static boolean checkIsImageFile(String imageFile) {
        boolean isImageFile = false;
        // 获取文件后缀名并判断是否为图片
        String suffix = imageFile.substring(imageFile.lastIndexOf(".") + 1, imageFile.length()).toLowerCase();
        if (suffix.equals("jpg") || suffix.equals("png") || suffix.equals("gif") || suffix.equals("jpeg") || suffix.equals("bmp")) {
            isImageFile = true;
        }
        return isImageFile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick({R.id.activity_mine_zuopin_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back icon is bound to this handler.
            case R.id.activity_mine_zuopin_iv_back:
                finish();
                break;
        }
    }

    /**
     * Keeps the list it is given rather than a copy, and treats each entry as one Glide source.
     */
    class GridViewAdapter extends BaseAdapter {


        private List<String> mList;
        private LayoutInflater inflater;
        private Context mContext;

        public GridViewAdapter(Context context, List<String> paths) {
            mContext = context;
            mList = paths;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reports the list size, and one cell when no list was passed; the branch above 100
            // returns the same size.
            int count = (mList == null ? 1 : mList.size());
            if (count > 100) {
                return mList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView ivCover;
            //布局view
            convertView = inflater.inflate(R.layout.mine4_item, parent , false);
            ivCover = convertView.findViewById(R.id.my_works_item_cover);
            // Guards against a position past the end of the list; such a cell is returned without
            // an image.
            if (position < mList.size()) {
                String path = mList.get(position);
                Glide.with(mContext).load(path).into(ivCover);
            }
            return convertView;
        }
    }
}
