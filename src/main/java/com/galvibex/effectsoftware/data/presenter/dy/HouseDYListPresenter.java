/*
 * Loads one page of house DY entries through ESRetrofitWrapper and forwards the outcome to the
 * attached IHouseDYListView. loadHouseDYList subscribes an RxJava Observer to the request's
 * Observable. A delivered HouseDYListInfo goes to onLoadIHouseDYListSuccess, and any error becomes
 * a string code plus message for onLoadIHouseDYListFail. Every callback reads the inherited mView
 * and skips the call when it is null, so results that arrive while no view is attached are
 * dropped. The anonymous Observer also carries buildMockData, which assembles a fixed
 * HouseDYListInfo in memory and hands it to the same success callback.
 */
package com.galvibex.effectsoftware.data.presenter.dy;

import com.norvoTro.mvp.presenter.AbsBasePresenter;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.AttachInfo;
import com.galvibex.effectsoftware.adapter.recyclerview.dy.entity.HouseDYItem;
import com.galvibex.effectsoftware.data.contract.dy.DYContract;
import com.galvibex.effectsoftware.data.request.dy.HouseDYListRequest;
import com.galvibex.effectsoftware.data.response.dy.HouseDYListInfo;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Presenter typed to DYContract.IHouseDYListView; mView and mSubscriptions come from
 * AbsBasePresenter and are shared by every callback below.
 */
public class HouseDYListPresenter extends AbsBasePresenter<DYContract.IHouseDYListView> {

    /**
     * Each call starts its own request and nothing deduplicates them, so two calls in a row create
     * two subscriptions and the view may receive two results in whichever order they arrive.
     */
    public void loadHouseDYList(HouseDYListRequest req) {
        // The Subscription returned by subscribe is stored in the inherited mSubscriptions, so the
        // presenter holds a handle on this in-flight request alongside its others.
        mSubscriptions.add(ESRetrofitWrapper.getInstance().loadHouseDYList(req).subscribe(new Observer<HouseDYListInfo>() {
            // Nothing happens on completion; the view only hears about data in onNext, so a stream
            // that completes without emitting gives the view no callback at all.
            @Override
            public void onCompleted() {

            }

            // Under the RxJava Observer contract onError is terminal and excludes onCompleted, so
            // this is the only signal the view gets for a failed load.
            @Override
            public void onError(Throwable e) {
                // An APIException carries its own code and message fields, which are passed to the
                // view unchanged.
                if (e instanceof ESRetrofitUtil.APIException) {
                    if (mView != null)
                        mView.onLoadIHouseDYListFail(((ESRetrofitUtil.APIException) e).code, ((ESRetrofitUtil.APIException) e).message);

                } else {
                    // Any other Throwable, such as a network or parsing failure, is reported with
                    // the fixed code "-1"; getMessage can be null for exceptions built without a
                    // message, and that null is passed on as is.
                    if (mView != null)
                        mView.onLoadIHouseDYListFail("-1", e.getMessage());
                }
            }

            // Each emitted HouseDYListInfo is forwarded unchanged; this presenter keeps no paging
            // state and does not merge pages.
            @Override
            public void onNext(HouseDYListInfo houseDYListInfo) {
                if (mView != null)
                    mView.onLoadIHouseDYListSuccess(houseDYListInfo);
            }

            // Builds a HouseDYListInfo entirely in memory, without using the request or the
            // network, and delivers it through the same mView success call as onNext.
            private void buildMockData() {
                HouseDYListInfo info = new HouseDYListInfo();
                // count, pageNo and pageSize are fixed at 100, 1 and 10; the list built below ends
                // with exactly 10 entries, which matches pageSize.
                info.count = 100;
                info.pageNo = 1;
                info.pageSize = 10;
                List<HouseDYItem> list = new ArrayList<>();
                HouseDYItem houseDYItem1 = new HouseDYItem();
                houseDYItem1.id = "1";
                houseDYItem1.title = "电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem1.content = "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem1.createTime = "2018.12.12";
                // Entries with type "1" carry image attachments in photos with w and h set to 0.
                // Entries with type "2" carry a single attachment whose url is a video and whose
                // videoThumb holds the preview image.
                houseDYItem1.type = "1";
                // photos1 receives six image attachments, giving a multi-image entry.
                List<AttachInfo> photos1 = new ArrayList<>();
                AttachInfo info2 = new AttachInfo();
                info2.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info2.w = 0;
                info2.h = 0;
                photos1.add(info2);

                AttachInfo info3 = new AttachInfo();
                info3.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info3.w = 0;
                info3.h = 0;
                photos1.add(info3);


                AttachInfo info4 = new AttachInfo();
                info4.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                info4.w = 0;
                info4.h = 0;
                photos1.add(info4);

                AttachInfo info5 = new AttachInfo();
                info5.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t010004549cb210b63c.jpg";
                info5.w = 0;
                info5.h = 0;
                photos1.add(info5);


                AttachInfo info6 = new AttachInfo();
                info6.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t017c1bb1d45cf50cda.jpg";
                info6.w = 0;
                info6.h = 0;
                photos1.add(info6);

                AttachInfo info7 = new AttachInfo();
                info7.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                info7.w = 0;
                info7.h = 0;
                photos1.add(info7);

                houseDYItem1.photos = photos1;
                // isExpand starts false on every entry built here.
                houseDYItem1.isExpand = false;

                list.add(houseDYItem1);

                HouseDYItem houseDYItem2 = new HouseDYItem();
                houseDYItem2.id = "2";
                houseDYItem2.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem2.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验" +
                        "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";

                houseDYItem2.createTime = "2018.12.12";
                houseDYItem2.type = "1";
                // photos2 holds a single image attachment, which covers the one-image case.
                List<AttachInfo> photos2 = new ArrayList<>();
                AttachInfo info21 = new AttachInfo();
                info21.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info21.w = 0;
                info21.h = 0;
                photos2.add(info21);

                houseDYItem2.photos = photos2;
                houseDYItem2.isExpand = false;

                list.add(houseDYItem2);

                HouseDYItem houseDYItem3 = new HouseDYItem();
                houseDYItem3.id = "3";
                houseDYItem3.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem3.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验" +
                        "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";

                houseDYItem3.createTime = "2018.12.12";
                houseDYItem3.type = "2";
                List<AttachInfo> photos3 = new ArrayList<>();
                AttachInfo info31 = new AttachInfo();
                // For a type "2" entry the url points to the video file and videoThumb to its
                // still image; only h is set here, and w keeps whatever value AttachInfo gives it
                // by default.
                info31.url = "https://media.example/dev/video/sample.mp4";
                info31.videoThumb = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info31.h = 0;
                photos3.add(info31);


                houseDYItem3.photos = photos3;
                houseDYItem3.isExpand = false;

                list.add(houseDYItem3);

                HouseDYItem houseDYItem4 = new HouseDYItem();
                houseDYItem4.id = "4";
                houseDYItem4.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem4.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验" +
                        "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";

                houseDYItem4.createTime = "2018.12.12";
                houseDYItem4.type = "1";
                List<AttachInfo> photos4 = new ArrayList<>();
                AttachInfo info41 = new AttachInfo();
                info41.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info41.w = 0;
                info41.h = 0;
                photos4.add(info41);

                AttachInfo info42 = new AttachInfo();
                info42.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                info42.w = 0;
                info42.h = 0;
                photos4.add(info42);

                AttachInfo info43 = new AttachInfo();
                info43.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                info43.w = 0;
                info43.h = 0;
                photos4.add(info43);

                AttachInfo info44 = new AttachInfo();
                info44.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info44.w = 0;
                info44.h = 0;
                photos4.add(info44);

                houseDYItem4.photos = photos4;
                houseDYItem4.isExpand = false;

                list.add(houseDYItem4);

                HouseDYItem houseDYItem5 = new HouseDYItem();
                // This entry reuses id "3" from houseDYItem3, and houseDYItem6 below reuses "4"
                // from houseDYItem4, so ids in this list are not unique. Anything keyed on id
                // would treat each pair as one entry.
                houseDYItem5.id = "3";
                houseDYItem5.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem5.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验" +
                        "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";

                houseDYItem5.createTime = "2018.12.12";
                houseDYItem5.type = "2";
                List<AttachInfo> photos5 = new ArrayList<>();
                AttachInfo info51 = new AttachInfo();
                info51.url = "https://media.example/dev/video/sample.mp4";
                info51.videoThumb = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info51.h = 0;
                photos5.add(info51);


                houseDYItem5.photos = photos5;
                houseDYItem5.isExpand = false;

                list.add(houseDYItem5);

                HouseDYItem houseDYItem6 = new HouseDYItem();
                houseDYItem6.id = "4";
                houseDYItem6.title = "使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";
                houseDYItem6.content = "电脑微信版带给您全新的移动即时通信体验，电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验电脑微信版带给您全新的移动即时通信体验" +
                        "电脑微信版带给您全新的移动即时通信体验" +
                        "你是逗比？电脑微信版带给您全新的移动即时通信体验，使用电脑微信版快速免费的发送消息,拍照分享,随时随地联系身边的朋友,跟朋友们分享生活点滴.";

                houseDYItem6.createTime = "2018.12.12";
                houseDYItem6.type = "1";
                // photos6 receives nine image attachments, the largest set here. The last six
                // (info64 to info69) share one url, so the same image repeats within a single
                // entry.
                List<AttachInfo> photos6 = new ArrayList<>();
                AttachInfo info61 = new AttachInfo();
                info61.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t01c44703a9e96eac6a.jpg";
                info61.w = 0;
                info61.h = 0;
                photos6.add(info61);

                AttachInfo info62 = new AttachInfo();
                info62.url = "https://p3.ssl.qhimgs1.com/sdr/400__/t01f1b66e9c872d8373.jpg";
                info62.w = 0;
                info62.h = 0;
                photos6.add(info62);

                AttachInfo info63 = new AttachInfo();
                info63.url = "https://p0.ssl.qhimgs1.com/sdr/400__/t014ee8a19e9cd7f9fa.jpg";
                info63.w = 0;
                info63.h = 0;
                photos6.add(info63);

                AttachInfo info64 = new AttachInfo();
                info64.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info64.w = 0;
                info64.h = 0;
                photos6.add(info64);

                AttachInfo info65 = new AttachInfo();
                info65.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info65.w = 0;
                info65.h = 0;
                photos6.add(info65);

                AttachInfo info66 = new AttachInfo();
                info66.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info66.w = 0;
                info66.h = 0;
                photos6.add(info66);

                AttachInfo info67 = new AttachInfo();
                info67.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info67.w = 0;
                info67.h = 0;
                photos6.add(info67);

                AttachInfo info68 = new AttachInfo();
                info68.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info68.w = 0;
                info68.h = 0;
                photos6.add(info68);

                AttachInfo info69 = new AttachInfo();
                info69.url = "https://p2.ssl.qhimgs1.com/sdr/400__/t015a9332468258c1d2.jpg";
                info69.w = 0;
                info69.h = 0;
                photos6.add(info69);

                houseDYItem6.photos = photos6;
                houseDYItem6.isExpand = false;

                list.add(houseDYItem6);


                // The same houseDYItem1 object is appended four more times, so it sits at
                // positions 0, 6, 7, 8 and 9. Because these are one object rather than copies,
                // toggling isExpand on any of those rows changes all five.
                list.add(houseDYItem1);
                list.add(houseDYItem1);
                list.add(houseDYItem1);
                list.add(houseDYItem1);
                // list now holds 10 references, six distinct items followed by four repeats of the
                // first, and it becomes the page handed to the view.
                info.list = list;

                // Uses the same null check as the network callbacks, so building this data while
                // no view is attached produces no visible effect.
                if (mView != null)
                    mView.onLoadIHouseDYListSuccess(info);
            }
        }));
    }
}
