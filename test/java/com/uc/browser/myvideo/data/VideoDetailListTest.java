package com.uc.browser.myvideo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VideoDetailListTest {
    @Test
    public void theDownloadGroupsComeBackWithTheirSegmentsAndUrls() {
        VideoDetail group = new VideoDetail();
        group.id = 12300045L;
        group.title = "Show 2";
        group.url = "http://tv.video.example/show/2";
        group.currentEpisode = 3;
        group.tags.add("http://cdn.video.example/2/index.m3u8");
        group.tags.add("http://cdn.video.example/2/low.m3u8");
        VideoEpisode segment = new VideoEpisode();
        segment.number = 7;
        segment.title = "/sdcard/UCDownloads/VideoData/Show_2_0.vdat";
        group.episodes.add(segment);
        VideoDetailList list = new VideoDetailList();
        list.details.add(group);

        VideoDetailList read = new VideoDetailList();
        assertTrue(read.parseFrom(list.toByteArray()));
        assertEquals(1, read.details.size());
        VideoDetail back = (VideoDetail) read.details.get(0);
        assertEquals(12300045L, back.id);
        assertEquals("http://tv.video.example/show/2", back.url);
        assertEquals(3, back.currentEpisode);
        assertEquals(2, back.tags.size());
        assertEquals("http://cdn.video.example/2/low.m3u8", back.tags.get(1));
        assertEquals(7, ((VideoEpisode) back.episodes.get(0)).number);
        assertEquals(segment.title, ((VideoEpisode) back.episodes.get(0)).title);
    }

    @Test
    public void twoDownloadGroupsComeBackEachWithItsOwnSegments() {
        VideoDetailList list = new VideoDetailList();
        for (int n = 1; n <= 2; n++) {
            VideoDetail group = new VideoDetail();
            group.title = "Show " + n;
            for (int k = 0; k < 2; k++) {
                VideoEpisode segment = new VideoEpisode();
                segment.title = "/sdcard/UCDownloads/VideoData/Show_" + n + "_" + k + ".vdat";
                group.episodes.add(segment);
            }
            list.details.add(group);
        }

        VideoDetailList read = new VideoDetailList();
        assertTrue(read.parseFrom(list.toByteArray()));
        VideoDetail first = (VideoDetail) read.details.get(0);
        assertEquals("Show 1", first.title);
        assertEquals("Show 2", ((VideoDetail) read.details.get(1)).title);
        assertEquals(2, first.episodes.size());
        assertEquals("/sdcard/UCDownloads/VideoData/Show_1_0.vdat", ((VideoEpisode) first.episodes.get(0)).title);
    }

    @Test
    public void twoCloudPlayEntriesComeBackEachWithItsOwnTitle() {
        VideoInfoList list = new VideoInfoList();
        for (String title : new String[] {"Clip 1", "Clip 2"}) {
            CloudPlayItem info = new CloudPlayItem();
            info.title = title;
            list.videoInfos.add(info);
        }

        VideoInfoList read = new VideoInfoList();
        assertTrue(read.parseFrom(list.toByteArray()));
        assertEquals("Clip 1", ((CloudPlayItem) read.videoInfos.get(0)).title);
        assertEquals("Clip 2", ((CloudPlayItem) read.videoInfos.get(1)).title);
    }
}
