package com.zenvitec.buzzad.benefit.core.video.domain.model;

import java.util.Map;

/**
 * What a video's click gave back for its reward; each kind of video has its own.
 */
public abstract class VideoRewardInfo {
    public abstract boolean isValid();

    public abstract Map<String, Object> toMap();
}
