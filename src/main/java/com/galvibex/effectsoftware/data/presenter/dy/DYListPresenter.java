package com.galvibex.effectsoftware.data.presenter.dy;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.DYItem;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.request.dy.DYListRequest;
import com.galvibex.effectsoftware.data.response.dy.DYListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Presenter for the DY list screen: loads a page for IDYListView and reports either
 * onLoadDYListSuccess or onLoadDYListFail to it.
 */
public class DYListPresenter extends AbsBasePresenter<DYContract.IDYListView> {

    public DYListPresenter() {

    }

    /**
     * The subscription is added to mSubscriptions, where it is held with the presenter's other
     * subscriptions; the view is notified from the Observer callbacks below.
     */
    public void loadDYList(DYListRequest request) {
        mSubscriptions.add(ESRetrofitWrapper
                .getInstance()
                .loadDYList(request)
                .subscribe(new Observer<DYListInfo>() {

                // Success is reported from onNext, so completion needs no further call to the
                // view.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Server-side failures arrive as APIException and keep their own code and
                    // message; any other Throwable is reported with code "-1" and its
                    // getMessage(), which may be null.
                    if (e instanceof ESRetrofitUtil.APIException) {
                        // The view can be detached before the request finishes, so each callback
                        // checks mView before reporting.
                        if (null != mView) {
                            mView.onLoadDYListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);
                        }
                    } else {
                        if (null != mView) {
                            mView.onLoadDYListFail("-1", e.getMessage());
                        }
                    }
                }

                // The response is ignored; fixed sample data is delivered instead.
                @Override
                public void onNext(DYListInfo info) {
                    // A new DYListInfo and new item lists are built on each onNext, so nothing
                    // built here is shared between separate loads.
                    DYListInfo info1 = new DYListInfo();
                    // count stays 100 and pageNo stays 1 whatever the request asked for, so paging
                    // driven by these fields sees the same first page on every call.
                    info1.count = 100;
                    info1.pageNo = 1;
                    info1.pageSize = 10;
                    List<DYItem> list = new ArrayList<DYItem>();
                    DYItem item = new DYItem();
                    item.id = "1";
                    item.title = "电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item.content = "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item.createTime = "2018.12.12";
                    item.type = "1";
                    List<AttachInfo> list1 = new ArrayList<>();
                    AttachInfo attachInfo1 = new AttachInfo();
                    attachInfo1.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    // Width and height are zero for every sample image, so the view receives no
                    // real size for any attachment.
                    attachInfo1.w = 0;
                    attachInfo1.h = 0;
                    list1.add(attachInfo1);
                    AttachInfo attachInfo2 = new AttachInfo();
                    attachInfo2.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo2.w = 0;
                    attachInfo2.h = 0;
                    list1.add(attachInfo2);
                    AttachInfo attachInfo3 = new AttachInfo();
                    attachInfo3.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                    attachInfo3.w = 0;
                    attachInfo3.h = 0;
                    list1.add(attachInfo3);
                    AttachInfo attachInfo4 = new AttachInfo();
                    attachInfo4.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t010004549cb210b63c.jpg";
                    attachInfo4.w = 0;
                    attachInfo4.h = 0;
                    list1.add(attachInfo4);
                    AttachInfo attachInfo5 = new AttachInfo();
                    attachInfo5.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t017c1bb1d45cf50cda.jpg";
                    attachInfo5.w = 0;
                    attachInfo5.h = 0;
                    list1.add(attachInfo5);
                    AttachInfo attachInfo6 = new AttachInfo();
                    attachInfo6.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                    attachInfo6.w = 0;
                    attachInfo6.h = 0;
                    list1.add(attachInfo6);
                    item.photos = list1;
                    // Every sample entry starts collapsed.
                    item.isExpand = false;
                    list.add(item);
                    DYItem item2 = new DYItem();
                    item2.id = "2";
                    item2.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item2.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item2.createTime = "2018.12.12";
                    item2.type = "1";
                    List<AttachInfo> list2 = new ArrayList<>();
                    AttachInfo attachInfo7 = new AttachInfo();
                    attachInfo7.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    attachInfo7.w = 0;
                    attachInfo7.h = 0;
                    list2.add(attachInfo7);
                    item2.photos = list2;
                    item2.isExpand = false;
                    list.add(item2);

                    DYItem item3 = new DYItem();
                    item3.id = "3";
                    item3.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item3.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item3.createTime = "2018.12.12";
                    item3.type = "2";
                    List<AttachInfo> list3 = new ArrayList<>();
                    // Entries with type "2" carry a single attachment whose url points at a video
                    // and whose videoThumb holds an image; w is not assigned here, unlike the type
                    // "1" attachments.
                    AttachInfo attachInfo8 = new AttachInfo();
                    attachInfo8.url = "https://media-bucket.example/dev/user/sample/video.mp4";
                    attachInfo8.videoThumb = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    attachInfo8.h = 0;
                    list3.add(attachInfo8);
                    item3.photos = list3;
                    item3.isExpand = false;
                    list.add(item3);

                    DYItem item4 = new DYItem();
                    item4.id = "4";
                    item4.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item4.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item4.createTime = "2018.12.12";
                    item4.type = "1";
                    List<AttachInfo> list4 = new ArrayList<>();
                    AttachInfo attachInfo9 = new AttachInfo();
                    attachInfo9.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    attachInfo9.w = 0;
                    attachInfo9.h = 0;
                    list4.add(attachInfo9);
                    AttachInfo attachInfo10 = new AttachInfo();
                    attachInfo10.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                    attachInfo10.w = 0;
                    attachInfo10.h = 0;
                    list4.add(attachInfo10);
                    AttachInfo attachInfo11 = new AttachInfo();
                    attachInfo11.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                    attachInfo11.w = 0;
                    attachInfo11.h = 0;
                    list4.add(attachInfo11);
                    AttachInfo attachInfo12 = new AttachInfo();
                    attachInfo12.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo12.w = 0;
                    attachInfo12.h = 0;
                    list4.add(attachInfo12);
                    item4.photos = list4;
                    item4.isExpand = false;
                    list.add(item4);


                    DYItem item5 = new DYItem();
                    // item5 reuses id "3" and item6 below reuses id "4", so ids are not unique
                    // within this list and cannot serve as a row key.
                    item5.id = "3";
                    item5.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item5.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item5.createTime = "2018.12.12";
                    item5.type = "2";
                    List<AttachInfo> list5 = new ArrayList<>();
                    AttachInfo attachInfo13 = new AttachInfo();
                    attachInfo13.url = "https://media-bucket.example/dev/user/sample/video.mp4";
                    attachInfo13.videoThumb = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    attachInfo13.h = 0;
                    list5.add(attachInfo13);
                    item5.photos = list5;
                    item5.isExpand = false;
                    list.add(item5);


                    DYItem item6 = new DYItem();
                    item6.id = "4";
                    item6.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item6.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                    item6.createTime = "2018.12.12";
                    item6.type = "1";
                    List<AttachInfo> list6 = new ArrayList<>();
                    AttachInfo attachInfo14 = new AttachInfo();
                    attachInfo14.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                    attachInfo14.w = 0;
                    attachInfo14.h = 0;
                    list6.add(attachInfo14);
                    AttachInfo attachInfo15 = new AttachInfo();
                    attachInfo15.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                    attachInfo15.w = 0;
                    attachInfo15.h = 0;
                    list6.add(attachInfo15);
                    AttachInfo attachInfo16 = new AttachInfo();
                    attachInfo16.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                    attachInfo16.w = 0;
                    attachInfo16.h = 0;
                    list6.add(attachInfo16);
                    AttachInfo attachInfo17 = new AttachInfo();
                    attachInfo17.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo17.w = 0;
                    attachInfo17.h = 0;
                    list6.add(attachInfo17);
                    AttachInfo attachInfo18 = new AttachInfo();
                    attachInfo18.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo18.w = 0;
                    attachInfo18.h = 0;
                    list6.add(attachInfo18);
                    AttachInfo attachInfo19 = new AttachInfo();
                    attachInfo19.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo19.w = 0;
                    attachInfo19.h = 0;
                    list6.add(attachInfo19);
                    AttachInfo attachInfo20 = new AttachInfo();
                    attachInfo20.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo20.w = 0;
                    attachInfo20.h = 0;
                    list6.add(attachInfo20);
                    AttachInfo attachInfo21 = new AttachInfo();
                    attachInfo21.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo21.w = 0;
                    attachInfo21.h = 0;
                    list6.add(attachInfo21);
                    AttachInfo attachInfo22 = new AttachInfo();
                    attachInfo22.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                    attachInfo22.w = 0;
                    attachInfo22.h = 0;
                    list6.add(attachInfo22);
                    item6.photos = list6;
                    item6.isExpand = false;
                    list.add(item6);
                    // The same item instance fills the last four positions after item6, so the
                    // list holds ten rows that match pageSize 10, and any state set on one of
                    // them, such as isExpand, is shared by all five rows that show item.
                    list.add(item);
                    list.add(item);
                    list.add(item);
                    list.add(item);
                    info1.list = list;

                    // This is the only success path; onCompleted reports nothing, so a stream that
                    // completes without onNext never reaches onLoadDYListSuccess.
                    if (null != mView) {
                        mView.onLoadDYListSuccess(info1);
                    }
                }
            })
        );
    }
}
