/*
 * Binds a RecyclerView list of news index entries. Each NewsIndexAItem's type picks a holder: a
 * banner carousel, a text-only row, a single-image row, a three-image row, a video row, or a
 * default holder that is left unbound. getItemViewType maps the item type, onCreateViewHolder
 * wraps one shared layout in the matching holder, and onBindViewHolder fills in text and images
 * and attaches click listeners. Row taps, banner taps and share taps all go through
 * LoginUtils.doCheckLoginOperator first, and the action itself runs in its callback. Every method
 * reads the base class's datas list by adapter position.
 */
package com.galvibex.effectsoftware.adapter.recyclerview.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.imageloader.CommonImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.news.NewsDetailActivity;
import com.galvibex.effectsoftware.act.news.NewsPosterFragmentAct;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.BaseRecycleViewAdapter;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.BaseNewsIndexViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexBannerViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexDefaultViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexNoPicViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexOnePicViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexOneVedioViewHolder;
import com.galvibex.effectsoftware.adapter.recyclerview.news.viewholder.NewsIndexThreePicViewHolder;
import com.galvibex.effectsoftware.data.entity.ShareInfo;
import com.galvibex.effectsoftware.data.entity.news.NewsIndexAItem;
import com.galvibex.effectsoftware.data.entity.news.NewsIndexItem;
import com.galvibex.effectsoftware.data.entity.news.NewsListItem;
import com.galvibex.effectsoftware.utils.BitmapUtils;
import com.galvibex.effectsoftware.utils.ClipboardUtils;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.HouseNewsSharedBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The banner is not a separate header view. It is an ordinary datas entry whose type maps to
 * TYPE_HEAD, so positions and counts include it.
 */
public class NewsIndexListAdapter extends BaseRecycleViewAdapter<NewsIndexAItem> {
    public static final int HEADVIEW_SIZE = 1;
    public static final int TYPE_HEAD = 0;
    private int videoState = 0;
    private static final int STATE_IDLE = 0;//默认
    private static final int STATE_ACTIVED = 1;//播放
    private static final int STATE_DEACTIVED = 2;//暂停
    int curPlayIndex = -1;


    /**
     * Kept from construction and reused by every click callback to start activities, build
     * dialogs, copy to the clipboard, drive Glide and create the WeChat API. Inflation does not
     * use it; onCreateViewHolder takes the parent's context instead.
     */
    private Context context;

    public NewsIndexListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The type passes straight through for 1 to 5 (banner, no picture, one picture, three
        // pictures, video). Any other value becomes TYPE_DEFAULT, which gets a default holder that
        // is never bound. The initial 5 is always overwritten.
        NewsIndexAItem item = datas.get(position);
        int viewTyoe = 5;
        if (NewsIndexAItem.TYPE_HEAD == item.type) {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_HEAD;
        } else if (NewsIndexAItem.TYPE_NO_PIC == item.type) {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_NO_PIC;
        } else if (NewsIndexAItem.TYPE_ONE_PIC == item.type) {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_ONE_PIC;
        } else if (NewsIndexAItem.TYPE_THREE_PIC == item.type) {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_THREE_PIC;
        } else if (NewsIndexAItem.TYPE_ONE_VEDIO == item.type) {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_ONE_VEDIO;
        } else {
            viewTyoe = BaseNewsIndexViewHolder.TYPE_DEFAULT;
        }
        return viewTyoe;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_index_item, parent, false);
        return viewType == BaseNewsIndexViewHolder.TYPE_HEAD ? new NewsIndexBannerViewHolder(view) :
                viewType == BaseNewsIndexViewHolder.TYPE_NO_PIC ? new NewsIndexNoPicViewHolder(view) :
                        viewType == BaseNewsIndexViewHolder.TYPE_ONE_PIC ? new NewsIndexOnePicViewHolder(view) :
                                viewType == BaseNewsIndexViewHolder.TYPE_THREE_PIC ? new NewsIndexThreePicViewHolder(view) :
                                        viewType == BaseNewsIndexViewHolder.TYPE_ONE_VEDIO ? new NewsIndexOneVedioViewHolder(view) : new NewsIndexDefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {

        // The cast assumes every holder this adapter creates extends BaseNewsIndexViewHolder,
        // which holds for each class returned by onCreateViewHolder. The item is taken fresh from
        // datas on each bind, so listeners capture the entry currently at this position.
        BaseNewsIndexViewHolder holder = (BaseNewsIndexViewHolder) holder_;
        final NewsIndexAItem item = datas.get(position);

        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.viewType != BaseNewsIndexViewHolder.TYPE_HEAD) {
                    LoginUtils.doCheckLoginOperator(context, new IHasLoginOperatorListener() {
                        @Override
                        public void onHasLoginOperator() {
                            // The id and URL come from item.content. The detail screen gets the
                            // content id as a string plus a fixed source tag.
                            context.startActivity(NewsDetailActivity.launchIntent(context, String.valueOf(item.content.id),
                                    "VALUE_FROM_TYPE_MESSAGE", item.content.detailsUrl));
                        }
                    });
                }
            }
        });

        // The branch is chosen by the holder's own viewType field, not by calling getItemViewType
        // again. Each case also checks the holder's class before casting, so a mismatched class
        // simply leaves the row unbound instead of throwing a ClassCastException.
        switch (holder.viewType) {
            case BaseNewsIndexViewHolder.TYPE_HEAD://顶部轮播图
                if (holder instanceof NewsIndexBannerViewHolder) {
                    final NewsIndexBannerViewHolder typedHolder = (NewsIndexBannerViewHolder) holder;
                    // Auto-play only turns on with two or more slides. With exactly one slide the
                    // carousel stays still.
                    typedHolder.xBanner.setAutoPlayAble(item.banners.size() > 1);
                    typedHolder.xBanner.setIsClipChildrenMode(true);//设置边界预览
                    typedHolder.xBanner.setBannerData(R.layout.layout_news_index_banner_imageview, item.banners);
                    //banner item
                    typedHolder.xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner xBanner, Object model, View view, int position) {
                            // Each slide's model is one element of item.banners, passed to
                            // setBannerData above. The cast to NewsIndexItem relies on that list
                            // holding NewsIndexItem objects.
                            NewsIndexItem newsIndexItem = (NewsIndexItem) model;
                            LoginUtils.doCheckLoginOperator(context, new IHasLoginOperatorListener() {
                                @Override
                                public void onHasLoginOperator() {
                                    context.startActivity(NewsDetailActivity.launchIntent(context, String.valueOf(newsIndexItem.id),
                                            "VALUE_FROM_TYPE_MESSAGE", newsIndexItem.detailsUrl));
                                }
                            });
                        }
                    });
                    //banner图片
                    typedHolder.xBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            SimpleDraweeView draweeView = (SimpleDraweeView) view;
                            // This local item shadows the adapter row's item. Inside this callback
                            // it refers to the single slide being drawn, not the whole banner
                            // entry.
                            NewsIndexItem item = (NewsIndexItem) model;
                            // A null or empty slide URL shows the bundled default image, so a
                            // missing URL never leaves a stale image from an earlier slide.
                            if (!TextUtils.isEmpty(item.getXBannerUrl())) {
                                draweeView.setImageURI(Uri.parse(item.getXBannerUrl()));
                            } else {
                                draweeView.setImageResource(R.mipmap.icon_default_image);
                            }
                        }
                    });
                }
                break;
            case BaseNewsIndexViewHolder.TYPE_NO_PIC://无图
                if (holder instanceof NewsIndexNoPicViewHolder) {
                    NewsIndexNoPicViewHolder typedHolder = (NewsIndexNoPicViewHolder) holder;
                    //描述
                    typedHolder.tvTitle.setText(item.content.title);
                    //时间
                    typedHolder.tvTime.setText(item.content.time);
                    //排名
                    if (position == 1) {
                        typedHolder.ivLevel.setImageResource(R.mipmap.icon_news_index_top1);
                    } else if (position == 2) {
                        typedHolder.ivLevel.setImageResource(R.mipmap.icon_news_index_top2);
                    } else {
                        typedHolder.ivLevel.setImageResource(R.mipmap.icon_news_index_top3);
                    }
                    //分享人数
                    typedHolder.tvShareNumber.setText(item.content.shareNum + "人已分享");
                    //分享
                    typedHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickShare(item);
                        }
                    });
                }
                break;
            case BaseNewsIndexViewHolder.TYPE_ONE_PIC://一张图
                if (holder instanceof NewsIndexOnePicViewHolder) {
                    NewsIndexOnePicViewHolder typedHolder = (NewsIndexOnePicViewHolder) holder;
                    //描述
                    typedHolder.tvTitle.setText(item.content.title);
                    //时间
                    typedHolder.tvTime.setText(item.content.time);
                    //排名
                    typedHolder.ivImage.setImageResource(R.mipmap.icon_news_index_top1);
                    //图片
                    String imageUrl = "";
                    if (null != item.content.thumbnailArr && item.content.thumbnailArr.size() > 0) {
                        imageUrl = item.content.thumbnailArr.get(0).url;
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        // The loader shows the default image as a placeholder while loading and
                        // again if the request fails. The no-URL case needs the explicit else
                        // branch below because no request is made at all.
                        CommonImageLoader.getInstance().load(imageUrl).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into((typedHolder).ivImage);
                    } else {
                        typedHolder.ivImage.setImageResource(R.mipmap.icon_default_image);
                    }
                    //分享
                    typedHolder.llShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickShare(item);
                        }
                    });
                }
                break;
            case BaseNewsIndexViewHolder.TYPE_THREE_PIC://三张图
                if (holder instanceof NewsIndexThreePicViewHolder) {
                    NewsIndexThreePicViewHolder typedHolder = (NewsIndexThreePicViewHolder) holder;
                    //描述
                    typedHolder.tvTitle.setText(item.content.title);
                    //时间
                    typedHolder.tvTime.setText(item.content.time);
                    // Images are only touched when there is at least one thumbnail. Missing second
                    // and third entries become empty strings. For example, a two-entry list loads
                    // slots one and two and sets the default image in slot three.
                    if (null != item.content.thumbnailArr && item.content.thumbnailArr.size() > 0) {
                        String url1 = item.content.thumbnailArr.get(0).url;
                        String url2 = item.content.thumbnailArr.size() > 1 ? item.content.thumbnailArr.get(1).url : "";
                        String url3 = item.content.thumbnailArr.size() > 2 ? item.content.thumbnailArr.get(2).url : "";
                        if (!TextUtils.isEmpty(url1)) {
                            CommonImageLoader.getInstance().load(url1).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into((typedHolder).ivImage1);
                        } else {
                            typedHolder.ivImage1.setImageResource(R.mipmap.icon_default_image);
                        }
                        if (!TextUtils.isEmpty(url2)) {
                            CommonImageLoader.getInstance().load(url2).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into((typedHolder).ivImage2);
                        } else {
                            typedHolder.ivImage2.setImageResource(R.mipmap.icon_default_image);
                        }
                        if (!TextUtils.isEmpty(url3)) {
                            CommonImageLoader.getInstance().load(url3).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into((typedHolder).ivImage3);
                        } else {
                            typedHolder.ivImage3.setImageResource(R.mipmap.icon_default_image);
                        }
                    }
                    //分享
                    typedHolder.llShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickShare(item);
                        }
                    });
                }
                break;
            case BaseNewsIndexViewHolder.TYPE_ONE_VEDIO://视频
                if (holder instanceof NewsIndexOneVedioViewHolder) {
                    NewsIndexOneVedioViewHolder typedHolder = (NewsIndexOneVedioViewHolder) holder;
                    //描述
                    typedHolder.tvTitle.setText(item.content.title);
                    //时间
                    typedHolder.tvTime.setText(item.content.time);
                    //图片
                    String imageUrl2 = "";
                    // Works like the single-image row: the first thumbnail, if any, becomes the
                    // video cover, and otherwise the default image is shown.
                    if (null != item.content.thumbnailArr && item.content.thumbnailArr.size() > 0) {
                        imageUrl2 = item.content.thumbnailArr.get(0).url;
                    }
                    if (!TextUtils.isEmpty(imageUrl2)) {
                        CommonImageLoader.getInstance().load(imageUrl2).error(R.mipmap.icon_default_image).placeholder(R.mipmap.icon_default_image).into((typedHolder).ivImage);
                    } else {
                        typedHolder.ivImage.setImageResource(R.mipmap.icon_default_image);
                    }
                    //分享
                    typedHolder.llShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickShare(item);
                        }
                    });
                }
                break;
            case BaseNewsIndexViewHolder.TYPE_DEFAULT:
                break;
        }
    }

    /**
     * Shows the share bottom sheet for one entry, but only after the login check passes. Four
     * listeners are attached to the sheet before it is shown, so each option the sheet offers
     * already has a handler when the user taps it.
     */
    private void onClickShare(NewsIndexAItem item) {
        LoginUtils.doCheckLoginOperator(context, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                final HouseNewsSharedBottomDialogView view = new HouseNewsSharedBottomDialogView<>(context, item);
                //复制链接
                view.setCopyLinkListener(new HouseNewsSharedBottomDialogView.ICopyLinkListener<NewsIndexAItem>() {
                    @Override
                    public void onCopyLink(NewsIndexAItem houseNewsListItem) {
                        // Each listener gets the entry back from the sheet and checks it for null.
                        // A null entry only shows a failure toast and stops there.
                        if (houseNewsListItem == null) {
                            ToastUtil.showMidleToast("复制链接失败");
                            return;
                        }
                        ClipboardUtils.doCopyClipboard(context, houseNewsListItem.content.shareUrl);
                    }
                });
                //发送链接
                view.setSendLinkListener(new HouseNewsSharedBottomDialogView.ISendLinkListener<NewsIndexAItem>() {
                    @Override
                    public void onSendLink(NewsIndexAItem houseNewsListItem) {
                        if (houseNewsListItem == null) {
                            ToastUtil.showMidleToast("发送链接失败");
                            return;
                        }
                        // Builds a web-page share for WeChat Moments: the title has a fixed
                        // suffix, the thumbnail is the first image or an empty string, and the
                        // link is the entry's share URL. The share id is read from the adapter's
                        // captured item rather than from the callback argument.
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.title = houseNewsListItem.content.title + " - 示例资讯";
                        shareInfo.des = "";
                        shareInfo.thumb = (null != houseNewsListItem.content.thumbnailArr && houseNewsListItem.content.thumbnailArr.size() > 0) ? houseNewsListItem.content.thumbnailArr.get(0).url : "";
                        shareInfo.webUrl = houseNewsListItem.content.shareUrl;
                        shareInfo.shareActivation = "SHARE_TYPE_FROM_NEWS";
                        shareInfo.shareId = String.valueOf(item.content.id);
                        LoadingDialog mLoadingDialog = new LoadingDialog(context);
                        // A new LoadingDialog is created for each share and handed to
                        // ShareUtils.shareWeb, which receives it for the share it performs.
                        ShareUtils.shareWeb(context, shareInfo, mLoadingDialog, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                });
                //分享海报
                view.setSendBillListener(new HouseNewsSharedBottomDialogView.ISendBillListener<NewsIndexAItem>() {
                    @Override
                    public void onSendBill(NewsIndexAItem houseNewsListItem) {
                        if (houseNewsListItem == null) {
                            ToastUtil.showMidleToast("分享海报失败");
                            return;
                        }
                        //类型转换
                        NewsListItem newsListItem = new NewsListItem();
                        newsListItem.title = houseNewsListItem.content.title;
                        newsListItem.editTime = houseNewsListItem.content.time;
                        newsListItem.cidName = "";
                        newsListItem.isTop = "";
                        newsListItem.isSpecialty = "";
                        newsListItem.thumb = (null != houseNewsListItem.content.thumbnailArr && houseNewsListItem.content.thumbnailArr.size() > 0) ? houseNewsListItem.content.thumbnailArr.get(0).url : "";
                        newsListItem.tags = "";
                        newsListItem.detailUrl = houseNewsListItem.content.detailsUrl;
                        newsListItem.shareUrl = houseNewsListItem.content.shareUrl;
                        newsListItem.digest = houseNewsListItem.content.digest;
                        newsListItem.id = String.valueOf(houseNewsListItem.content.id);

                        context.startActivity(NewsPosterFragmentAct.launchIntent(context,newsListItem));

                    }
                });
                //微信好友
                view.setWXFriendClickListener(new HouseNewsSharedBottomDialogView.IWxFriendItemListener<NewsIndexAItem>() {
                    @Override
                    public void onClickWxFriendItem(NewsIndexAItem houseNewsListItem) {
                        if (houseNewsListItem == null) {
                            ToastUtil.showMidleToast("分享朋友失败");
                        } else {
                            if (houseNewsListItem != null) {
                                final LoadingDialog mLoadingDialog = new LoadingDialog(context);
                                mLoadingDialog.show("正在跳转...");
                                // The bitmap load is wrapped in an Observable so the share can
                                // continue in onNext once Glide delivers the image. The loading
                                // dialog shown just above is dismissed in both onCompleted and
                                // onError.
                                Observable.unsafeCreate(new Observable.OnSubscribe<Bitmap>() {
                                    @Override
                                    public void call(Subscriber<? super Bitmap> subscriber) {
                                        // The thumbnail list is read without a size check here,
                                        // unlike the other branches in this adapter.
                                        final String imgUrl = houseNewsListItem.content.thumbnailArr.get(0).url;
                                        Glide.with(context)
                                                .asBitmap()
                                                .load(imgUrl)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                        subscriber.onNext(resource);
                                                        subscriber.onCompleted();
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        super.onLoadFailed(errorDrawable);
                                                        // A failed load reports an error with an empty
                                                        // Throwable. The subscriber's onError then dismisses
                                                        // the dialog and shows the failure toast.
                                                        subscriber.onError(new Throwable());
                                                        subscriber.onCompleted();
                                                    }
                                                });
                                    }
                                })
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Bitmap>() {
                                            @Override
                                            public void onCompleted() {
                                                mLoadingDialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                mLoadingDialog.dismiss();
                                                ToastUtil.showMidleToast("分享朋友失败");
                                            }

                                            @Override
                                            public void onNext(Bitmap bitmap) {
                                                // A fresh WeChat API handle is created for each
                                                // share. The message is sent as a mini-program
                                                // object built from a URL that ShareUtils assembles
                                                // from the content id.
                                                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                                                String url = ShareUtils.getShareZixun(String.valueOf(houseNewsListItem.content.id));//自己组装
                                                WXMiniProgramObject miniProgramObj = ShareUtils.getWXMiniProgramObject(url);

                                                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);//包装成微信的媒体对象
                                                msg.title = houseNewsListItem.content.title;

                                                //压缩
                                                Bitmap bmp = BitmapUtils.compressScale(bitmap);
                                                msg.thumbData = ShareUtils.bmpToByteArray(bmp, false);

                                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                // The transaction string encodes the share type and
                                                // the content id, so the result that comes back can
                                                // be matched to this news entry. WXSceneSession
                                                // sends the message to a chat, not to Moments.
                                                req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_NEWS"), String.valueOf(item.content.id));
                                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                                req.message = msg;
                                                api.sendReq(req);
                                            }
                                        });
                            }
                        }
                    }
                });

                // The sheet is shown only after all its listeners are set, and only from inside
                // the login callback.
                new XPopup.Builder(context).asCustom(view).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // No header offset is added, because the banner is already one of the datas entries.
        return datas.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Adds nothing beyond the base class behaviour.
        super.onViewAttachedToWindow(holder);
    }
}
