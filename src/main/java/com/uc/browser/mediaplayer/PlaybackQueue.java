/*
 * Holds one FIFO list per kind of video request and sends only the head of each list. enqueue
 * routes a MediaTask by its type through RequestTypeSwitchMap.INDEX into its list. The matching
 * update method then sends that list's head through VideoRequestHelper and marks it
 * TaskState.REQUESTED. When an answer arrives, dequeue takes that head off, and the same update
 * call sends the next one. submit and onTaskUpdated prune lists in the same way. All state lives
 * in the one shared instance returned by getInstance.
 */
package com.uc.browser.mediaplayer;

import com.uc.browser.myvideo.VideoRequestHelper;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaybackQueue
{
    /**
     * Created eagerly when the class loads and never replaced; the private constructor keeps it
     * the only instance.
     */
    private static PlaybackQueue mInstance = new PlaybackQueue();
    /**
     * Each list holds one request kind: videoItems EpisodesTask, collectionItems
     * CollectionQueueItem, episodeItems EpisodeQueueItem, describeItems DescribeQueueItem,
     * linkItems LinkQueueItem and playItems PlayQueueItem. Index 0 is the head, the only entry the
     * update methods send.
     */
    List videoItems;
    List collectionItems;
    List episodeItems;
    List describeItems;
    List linkItems;
    private List playItems;

    {
        // The instance initializer runs before the constructor, so every list exists as soon as
        // the singleton does.
        videoItems = new ArrayList();
        collectionItems = new ArrayList();
        episodeItems = new ArrayList();
        describeItems = new ArrayList();
        linkItems = new ArrayList();
        playItems = new ArrayList();
    }

    private PlaybackQueue()
    {
    }

    public static PlaybackQueue getInstance()
    {
        return mInstance;
    }

    /**
     * A null task or type 0 is ignored. Otherwise INDEX[type - 1] picks the case, and a type
     * mapped to 0 falls to default and is dropped. A type below 0 or past INDEX's length throws
     * ArrayIndexOutOfBoundsException. A task whose class does not match its case is also dropped
     * without being queued.
     */
    public final void enqueue(MediaTask task)
    {
        if (task != null)
        {
            int j = task.type;
            if (j != 0)
                switch (RequestTypeSwitchMap.INDEX[j - 1])
                {
                case 1:
                    // EPISODES case: a task whose non-empty url equals a queued task's url is not
                    // added again, but the head is still checked and sent if unsent. Example: a
                    // queue of [A with url u] stays [A] when B with url u arrives. Empty urls
                    // never match, so such tasks are always added.
                    if (videoItems != null && task != null && (task instanceof EpisodesTask))
                    {
                        EpisodesTask episodesTask = (EpisodesTask)task;
                        boolean flag2 = false;
                        if (episodesTask != null)
                        {
                            Iterator iterator2 = videoItems.iterator();
                            while (iterator2.hasNext())
                            {
                                EpisodesTask episodesTask1 = (EpisodesTask)iterator2.next();
                                if (episodesTask1 != null)
                                {
                                    String s = episodesTask1.url;
                                    String s1 = episodesTask.url;
                                    if (!StringUtils2.isEmpty(s) && !StringUtils2.isEmpty(s1) && s.equals(s1))
                                    {
                                        flag2 = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!flag2)
                            videoItems.add(episodesTask);
                        updateVideoState();
                    }
                    break;
                case 2:
                    if (collectionItems != null && task != null && (task instanceof CollectionQueueItem))
                    {
                        CollectionQueueItem collectionItem = (CollectionQueueItem)task;
                        // A collection request without a url is rejected before anything is queued
                        // or sent; there is no duplicate check here.
                        if (!StringUtils2.isEmpty(collectionItem.url))
                        {
                            collectionItems.add(collectionItem);
                            updateCollectionState();
                        }
                    }
                    break;
                case 3:
                    if (episodeItems != null && task != null && (task instanceof EpisodeQueueItem))
                    {
                        EpisodeQueueItem episodeItem = (EpisodeQueueItem)task;
                        boolean flag3 = false;
                        if (episodeItem != null)
                        {
                            // Duplicates are matched by describeId.id, read as 0 when describeId
                            // is null. Only ids above 0 count, so two items that both have id 0
                            // are both queued.
                            EpisodeDescribeID describeId = episodeItem.describeId;
                            int i1 = 0;
                            if (describeId != null)
                                i1 = describeId.id;
                            Iterator iterator3 = episodeItems.iterator();
                            while (iterator3.hasNext())
                            {
                                EpisodeQueueItem episodeQueueItem = (EpisodeQueueItem)iterator3.next();
                                if (episodeQueueItem != null)
                                {
                                    EpisodeDescribeID describeId1 = episodeQueueItem.describeId;
                                    int j1 = 0;
                                    if (describeId1 != null)
                                        j1 = describeId1.id;
                                    if (i1 > 0 && i1 == j1)
                                    {
                                        flag3 = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!flag3)
                            episodeItems.add(episodeItem);
                        updateEpisodeState();
                    }
                    break;
                case 4:
                    if (describeItems != null && task != null && (task instanceof DescribeQueueItem))
                    {
                        DescribeQueueItem describeItem = (DescribeQueueItem)task;
                        // Describe requests are queued with no duplicate check, so the same
                        // request can wait twice.
                        describeItems.add(describeItem);
                        updateDescribeState();
                    }
                    break;
                case 5:
                    if (linkItems != null && (task == null || (task instanceof LinkQueueItem)))
                    {
                        // Link and play entries are likewise added without any duplicate check.
                        LinkQueueItem linkItem = (LinkQueueItem)task;
                        linkItems.add(linkItem);
                        updateLinkState();
                    }
                    break;
                case 6:
                    if (playItems != null && (task == null || (task instanceof PlayQueueItem)))
                    {
                        PlayQueueItem playItem = (PlayQueueItem)task;
                        playItems.add(playItem);
                        updatePlayState();
                    }
                    break;
                default:
                    break;
                }
        }
    }


    /**
     * Queues a cached task's flv request (type RequestType.DOWNLOAD) with the collection
     * requests, which ask the server for a page's play urls the same way.
     */
    public final void add(FlvRequest request)
    {
        // Goes through enqueue, so the request's type picks its queue. DOWNLOAD maps to case 2,
        // where only a CollectionQueueItem with a non-empty url is accepted.
        enqueue(request);
    }

    /**
     * RequestType.CANCEL drops every request still waiting behind its queue's head. A head already
     * sent stays until its answer takes it off, so the next head is sent then. Other types change
     * nothing.
     */
    public final void submit(int type)
    {
        if (type != RequestType.CANCEL)
            return;
        List[] queues = {videoItems, collectionItems, episodeItems, describeItems, linkItems, playItems};
        for (int i = 0; i < queues.length; i++)
        {
            List queue = queues[i];
            if (queue == null || queue.isEmpty())
                continue;
            MediaTask head = (MediaTask)queue.get(0);
            boolean sent = head != null && head.state == TaskState.REQUESTED;
            // subList(...).clear() removes entries in place from the backing list. Example: [A
            // sent, B, C] becomes [A], while [A unsent, B] becomes empty because an unsent head is
            // dropped too.
            queue.subList(sent ? 1 : 0, queue.size()).clear();
        }
    }

    /**
     * A collection request whose blocks have all been fetched (QueueState.FINISHED) leaves its
     * queue, and the next head is sent. A task in another state, or not queued, changes nothing.
     */
    public final void onTaskUpdated(CollectionQueueItem task)
    {
        if (task == null || task.state != QueueState.FINISHED || collectionItems == null)
            return;
        // remove matches through equals, so a finished task anywhere in the list goes.
        // updateCollectionState then sends the new head if it is unsent; when the removed task was
        // not the head, nothing new is sent.
        if (collectionItems.remove(task))
            updateCollectionState();
    }

    /**
     * Takes the head off the list for type only when it has been sent and returns it. Sent means
     * state REQUESTED, and for collection requests RESPONDED also counts. Otherwise it returns
     * null and leaves the list as is; type 0, an unmapped type and an empty list also give null.
     * Example: [A REQUESTED, B] returns A, then sends B, leaving [B REQUESTED].
     */
    public final MediaTask dequeue(int type) {
        MediaTask task = null;
        if (type != 0) {
            switch (RequestTypeSwitchMap.INDEX[type - 1]) {
                case 1:
                    if (videoItems != null) {
                        if (videoItems.size() > 0) {
                            MediaTask task1 = (MediaTask) videoItems.get(0);
                            if (task1 != null) {
                                int k1 = task1.state;
                                if (TaskState.REQUESTED != k1) {
                                    task = null;
                                } else {
                                    EpisodesTask episodesTask = (EpisodesTask) videoItems.remove(0);
                                    task = episodesTask;
                                }
                            } else {
                                task = null;
                            }
                        } else {
                            task = null;
                        }
                        // Runs even when nothing was removed, so a head that was never sent gets
                        // sent here.
                        updateVideoState();
                    }
                    break;

                case 2:
                    if (collectionItems != null) {
                        if (collectionItems.size() > 0) {
                            MediaTask task1 = (MediaTask) collectionItems.get(0);
                            if (task1 != null) {
                                int j1 = task1.state;
                                if (TaskState.REQUESTED != j1) {
                                    // Collection heads can be taken in state RESPONDED as well as
                                    // REQUESTED, unlike every other kind.
                                    if (TaskState.RESPONDED != j1) {
                                        task = null;
                                    } else {
                                        CollectionQueueItem collectionQueueItem1 = (CollectionQueueItem) collectionItems.remove(0);
                                        task = collectionQueueItem1;
                                    }
                                } else {
                                    CollectionQueueItem collectionQueueItem1 = (CollectionQueueItem) collectionItems.remove(0);
                                    task = collectionQueueItem1;
                                }
                            } else {
                                task = null;
                            }
                        } else {
                            task = null;
                        }
                        updateCollectionState();
                    }
                    break;

                case 3:
                    if (episodeItems != null) {
                        if (episodeItems.size() > 0) {
                            MediaTask task1 = (MediaTask) episodeItems.get(0);
                            if (task1 != null) {
                                int i1 = task1.state;
                                if (TaskState.REQUESTED != i1) {
                                    task = null;
                                } else {
                                    EpisodeQueueItem episodeQueueItem = (EpisodeQueueItem) episodeItems.remove(0);
                                    task = episodeQueueItem;
                                }
                            } else {
                                task = null;
                            }
                        } else {
                            task = null;
                        }
                        updateEpisodeState();
                    }
                    break;

                case 4:
                    if (describeItems != null) {
                        if (describeItems.size() > 0) {
                            MediaTask task1 = (MediaTask) describeItems.get(0);
                            if (task1 != null) {
                                int l1 = task1.state;
                                if (TaskState.REQUESTED != l1) {
                                    task = null;
                                } else {
                                    DescribeQueueItem describeQueueItem = (DescribeQueueItem) describeItems.remove(0);
                                    task = describeQueueItem;
                                }
                            } else {
                                task = null;
                            }
                        } else {
                            task = null;
                        }
                        updateDescribeState();
                    }
                    break;

                case 5:
                    // Link and play skip the update call on an empty list; that changes nothing,
                    // since an empty list has no head to send.
                    if (linkItems == null || linkItems.isEmpty()) {
                        task = null;
                    } else {
                        MediaTask task1 = (MediaTask) linkItems.get(0);
                        if (task1 != null) {
                            int i1 = task1.state;
                            if (TaskState.REQUESTED != i1) {
                                task = null;
                            } else {
                                LinkQueueItem linkQueueItem = (LinkQueueItem) linkItems.remove(0);
                                task = linkQueueItem;
                            }
                        } else {
                            task = null;
                        }
                        updateLinkState();
                    }
                    break;

                case 6:
                    if (playItems == null || playItems.isEmpty()) {
                        task = null;
                    } else {
                        MediaTask task1 = (MediaTask) playItems.get(0);
                        if (task1 != null) {
                            int k1 = task1.state;
                            if (TaskState.REQUESTED != k1) {
                                task = null;
                            } else {
                                PlayQueueItem playQueueItem = (PlayQueueItem) playItems.remove(0);
                                task = playQueueItem;
                            }
                        } else {
                            task = null;
                        }
                        updatePlayState();
                    }
                    break;

                default:
                    break;
            }
        }
        return task;
    }

    /**
     * Sends the head only if it is not already REQUESTED, so repeated calls never resend it. The
     * state is set only after sendRequest returns. The five update methods below follow the same
     * pattern for their own lists.
     */
    private void updateVideoState(){
        if(videoItems != null && videoItems.size() > 0){
            EpisodesTask episodesTask = (EpisodesTask)videoItems.get(0);
            if(episodesTask != null && TaskState.REQUESTED != episodesTask.state){
                VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                videoRequestHelper.sendRequest(episodesTask);
                episodesTask.state = TaskState.REQUESTED;
            }
        }
    }


    private void updateCollectionState(){
        if(collectionItems != null && collectionItems.size() > 0){
            CollectionQueueItem collectionItem = (CollectionQueueItem)collectionItems.get(0);
            if(collectionItem != null){
                int i = collectionItem.state;
                if(TaskState.REQUESTED != i){
                    VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                    videoRequestHelper.sendRequest(collectionItem);
                    collectionItem.state = TaskState.REQUESTED;
                }
            }
        }
    }


    private void updateEpisodeState(){
        if(episodeItems != null && episodeItems.size() > 0){
            EpisodeQueueItem episodeQueueItem = (EpisodeQueueItem)episodeItems.get(0);
            if(episodeQueueItem != null){
                int i = episodeQueueItem.state;
                if(TaskState.REQUESTED != i){
                    VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                    videoRequestHelper.sendRequest(episodeQueueItem);
                    episodeQueueItem.state = TaskState.REQUESTED;
                }
            }
        }
    }

    private void updateDescribeState() {
        if (describeItems != null && describeItems.size() > 0) {
            DescribeQueueItem describeQueueItem = (DescribeQueueItem) describeItems.get(0);
            if (describeQueueItem != null) {
                int i = describeQueueItem.state;
                if (TaskState.REQUESTED != i) {
                    VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                    videoRequestHelper.sendRequest(describeQueueItem);
                    describeQueueItem.state = TaskState.REQUESTED;
                }
            }
        }
    }

    private void updateLinkState() {
        if (linkItems != null && linkItems.size() > 0) {
            LinkQueueItem linkQueueItem = (LinkQueueItem) linkItems.get(0);
            if (linkQueueItem != null) {
                int i = linkQueueItem.state;
                if (TaskState.REQUESTED != i) {
                    VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                    videoRequestHelper.sendRequest(linkQueueItem);
                    linkQueueItem.state = TaskState.REQUESTED;
                }
            }
        }
    }

    private void updatePlayState() {
        if (playItems != null && playItems.size() > 0) {
            PlayQueueItem playQueueItem = (PlayQueueItem) playItems.get(0);
            if (playQueueItem != null) {
                int i = playQueueItem.state;
                if (TaskState.REQUESTED != i) {
                    VideoRequestHelper videoRequestHelper = VideoRequestHelper.getInstance();
                    videoRequestHelper.sendRequest(playQueueItem);
                    playQueueItem.state = TaskState.REQUESTED;
                }
            }
        }
    }
}
