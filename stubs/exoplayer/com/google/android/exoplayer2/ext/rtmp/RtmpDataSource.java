/*
 * Stand-in for ExoPlayer's RTMP extension, which no registry here serves at 2.19.1. An RTMP client
 * can't be had here, so opening fails with an IOException and the players' error paths run.
 */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class RtmpDataSource extends BaseDataSource {

    public static final class Factory implements DataSource.Factory {
        @Override
        public RtmpDataSource createDataSource() {
            return new RtmpDataSource();
        }
    }

    private RtmpDataSource() {
        super(/* isNetwork= */ true);
    }

    /**
     * Always throws an IOException, unlike ExoPlayer's, which connects through librtmp.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        throw new IOException("RTMP is not supported in this build: " + dataSpec.uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP is not supported in this build");
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public void close() {
    }
}
