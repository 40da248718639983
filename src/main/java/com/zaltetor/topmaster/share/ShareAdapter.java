/*
 * Backs a share panel in which each cell either opens a QR-code screen or shares a link through a
 * ShareSDK platform. Cell 0 is a fixed QR-code entry, and cells 1 to 5 read the parallel lists
 * icon, name and name1 at index position minus one. A click on a cell's icon goes to open, which
 * builds the share link from url and the stored share name. open then reports the link to the
 * server, starts either the QR screen or a platform share, and finally dismisses the supplied
 * shareView.
 */
package com.zaltetor.topmaster.share;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.QRCodeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.ShareView;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    /**
     * The three lists run in parallel: index i in icon, name and name1 describes the same target.
     * Adding or reordering a target means changing all three the same way.
     */
    List<Integer> icon = new ArrayList<>(Arrays.asList(R.mipmap.icon_qq, R.mipmap.icon_kongjian, R.mipmap.icon_weixin, R.mipmap.icon_friend, R.mipmap.icon_weibo));
    List<String> name = new ArrayList<>(Arrays.asList("QQ", "QQ空间", "微信", "朋友圈", "微博"));
    /**
     * These are the platform names passed to ShareSDK.getPlatform, while name holds the labels
     * shown to the user.
     */
    List<String> name1 = new ArrayList<>(Arrays.asList("QQ", "QZone", "Wechat", "WechatMoments", "SinaWeibo"));

    Context context;
    private String url;
    private String iconUrl;
    private ShareView shareView;
    private String shareTitle;
    private String shareContent;

    public ShareAdapter(Context context, String shareTitle, String shareContent, String url, String iconUrl, ShareView shareView) {
        this.context = context;
        this.url = url;
        this.iconUrl = iconUrl;
        this.shareView = shareView;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.share_item_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the extra QR-code cell with no list entry, so list indexes are shifted by
        // one. For example, position 3 shows icon.get(2) and name.get(2).
        if (position == 0) {
            holder.icon.setImageResource(R.mipmap.icon_quick_mark);
            holder.name.setText("二维码");
        } else {
            holder.icon.setImageResource(icon.get(position - 1));
            holder.name.setText(name.get(position - 1));
        }
        // Only the icon is clickable, and it passes the bound position on to open.
        holder.icon.setOnClickListener(view -> open(position));
    }

    @Override
    public int getItemCount() {
        // One more than the number of labels because of the QR-code cell, so five labels give six
        // cells.
        return name.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = (TextView) itemView.findViewById(R.id.textView);
            icon = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    private void open(int position) {
        switch (position) {
            case 0:
                Intent intent = new Intent(context, QRCodeActivity.class);
                // The parameters are appended with '&', so url must already contain a query part
                // for the link to read as intended.
                intent.putExtra("url", url + "&fenxiang=fenxiang" + "&name" + "=" + UserUtils.readShareName());
                context.startActivity(intent);
                break;
            default:
                // Every non-zero cell first reports the full link to the server. That call is
                // asynchronous, and its response is only logged.
                postShareUrl(url + "&fenxiang=fenxiang" + "&name" + "=" + UserUtils.readShareName());
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(shareTitle);
                // Position 5 maps to name1.get(4), the last target. Its text gets the link
                // appended with the fenxiang parameter only, while other targets get the stripped
                // text alone.
                if (position == 5) {
                    // Html.fromHtml turns shareContent's markup into plain text before it is used
                    // as the share text.
                    sp.setText(Html.fromHtml(shareContent).toString() + url + "&fenxiang=fenxiang");
                } else {
                    sp.setText(Html.fromHtml(shareContent).toString());
                }
                sp.setTitleUrl(url + "&fenxiang=fenxiang" + "&name" + "=" + UserUtils.readShareName());  //网友点进链接后，可以看到分享的详情
                // The image is read from this fixed file path, and nothing in this adapter creates
                // that file.
                sp.setImagePath("/sdcard/caihongLauncher.jpg");


                sp.setSiteUrl(url + "&fenxiang=fenxiang" + "&name" + "=" + UserUtils.readShareName());
                sp.setUrl(url + "&fenxiang=fenxiang" + "&name" + "=" + UserUtils.readShareName());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // position - 1 picks the same target in name1 that onBindViewHolder showed from
                // name.
                Platform weibo = ShareSDK.getPlatform(name1.get(position - 1));
                // The listener only logs completion, error or cancel, and gives the user no
                // feedback.
                weibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtil.i("onComplete", "    onComplete" + platform.toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        LogUtil.i("onComplete", "    onError" + platform.toString());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.i("onComplete", "    onCancel" + platform.toString());
                    }
                });
                weibo.share(sp);
                break;
        }
        // Runs after both branches, so the panel closes as soon as the QR screen or the share call
        // has been started.
        shareView.dismiss();
    }

    /**
     * 分享
     */
    private void postShareUrl(String shareUrl) {
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        ApiManager.getService().postShareUrl(shareUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<InfoBean>() {
            @Override
            protected void onSuccess(InfoBean infoBean) {
                LogUtil.i("QRCodeActivityinfoBean", infoBean.toString());
                if (infoBean.getError() == 0) {

                }
            }
        });
    }
}
