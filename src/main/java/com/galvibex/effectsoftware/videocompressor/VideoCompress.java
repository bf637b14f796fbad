/*
 * compressVideoLow calls onStart, then runs transcode on a new thread named after TAG. If
 * transcode throws anything, copy writes the source to the destination instead, and a single
 * main-thread post reports the outcome. transcode chains MediaExtractor into a decoder that
 * renders onto the encoder's input surface. It polls decoder and encoder in one loop with short
 * timeouts, feeds MediaMuxer and posts progress as it goes. Audio is appended after the video loop
 * ends, getRotation carries the source orientation over, and each codec, surface and muxer is
 * released in a finally block.
 */
package com.galvibex.effectsoftware.videocompressor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Re-encodes a video to H.264 at a low bit rate with the platform codecs (MediaExtractor,
 * MediaCodec, MediaMuxer); the audio track is copied as it is. Where the platform cannot do that
 * for the file, the source is copied to the destination unchanged, so callers still get a file.
 * onStart is called on the caller's thread before the work starts; onProgress, then onSuccess or
 * onFail, follow on the main thread.
 */
public class VideoCompress {

    private static final String TAG = "VideoCompress";
    private static final String MIME_VIDEO_AVC = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Target of 1,000,000 bits per second for the encoder, whatever the source bit rate.
     */
    private static final int LOW_BIT_RATE = 1000 * 1000;
    private static final int FRAME_RATE = 25;
    private static final int I_FRAME_INTERVAL = 2;
    /**
     * Each dequeue waits at most 10,000 µs (10 ms), so the loop keeps cycling through decoder
     * input, decoder output and encoder output instead of blocking on one of them.
     */
    private static final long TIMEOUT_US = 10000;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        // Runs synchronously on the caller's thread, before the worker thread exists.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    transcode(srcPath, destPath, listener);
                    success = true;
                } catch (Exception e) {
                    Log.w(TAG, "transcode failed, copying the source instead", e);
                    success = copy(srcPath, destPath);
                }
                final boolean result = success;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            // Success always ends with 100, including a copied file that never
                            // reported progress.
                            listener.onProgress(100);
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Decodes the video track straight into the encoder's input surface, muxes the encoded frames,
     * then appends the audio samples untouched. Throws on anything the platform refuses.
     */
    private static void transcode(String srcPath, String destPath, final CompressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        Surface inputSurface = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(srcPath);
            // Keeps the first video track and the first audio track; any further tracks of either
            // kind are left out of the output.
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                throw new IOException("no video track in " + srcPath);
            }
            MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            // Stays 0 when the track has no duration; progress is then never posted apart from the
            // final 100.
            final long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION) ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;

            // Keeps the source width and height; only bit rate, frame rate and key-frame spacing
            // (every 2 seconds) are set anew.
            MediaFormat outputFormat = MediaFormat.createVideoFormat(MIME_VIDEO_AVC, width, height);
            // Surface color format is needed because frames reach the encoder through
            // createInputSurface rather than through input buffers.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, LOW_BIT_RATE);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            encoder = MediaCodec.createEncoderByType(MIME_VIDEO_AVC);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // createInputSurface has to come after configure and before start.
            inputSurface = encoder.createInputSurface();
            encoder.start();

            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // The decoder renders into the encoder's surface, so decoded frames never pass through
            // app memory.
            decoder.configure(inputFormat, inputSurface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // MediaMuxer accepts the orientation hint only before start, which happens inside the
            // loop.
            muxer.setOrientationHint(getRotation(srcPath));
            // The audio track is added now because addTrack is only allowed before start, and
            // start waits for the encoder's output format.
            int muxerAudioTrack = audioTrack < 0 ? -1 : muxer.addTrack(extractor.getTrackFormat(audioTrack));
            int muxerVideoTrack = -1;

            // Only the video track is selected during the loop, so readSampleData returns video
            // samples only.
            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int lastPercent = -1;
            while (!encoderDone) {
                if (!inputDone) {
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            // An empty buffer flagged end of stream tells the decoder that no more
                            // input follows.
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (outIndex >= 0) {
                        // Renders to the encoder surface only buffers that carry data; empty ones,
                        // such as the end-of-stream buffer, are dropped.
                        decoder.releaseOutputBuffer(outIndex, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // A surface-fed encoder has no input buffers to flag, so end of stream
                            // is signalled this way once the decoder has drained.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int encIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The encoder reports its real output format once, before its first frame; only
                // then can the video track be added and the muxer started.
                if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (encIndex >= 0) {
                    ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                    // Codec-config buffers are skipped because their data is already in the output
                    // format, and samples arriving before muxer start are dropped.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
                        muxer.writeSampleData(muxerVideoTrack, encoded, info);
                        if (durationUs > 0) {
                            // With 3,000,000 µs presented of 10,000,000 this gives 30; the cap at
                            // 99 leaves 100 for the success post.
                            final int percent = (int) Math.min(99, info.presentationTimeUs * 100 / durationUs);
                            // Posts only when the whole percent changes, so about one post per
                            // percent, not one per frame.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                MAIN_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                    encoder.releaseOutputBuffer(encIndex, false);
                    // info is shared with the decoder calls above, but it was just filled by this
                    // encoder dequeue, so the flag belongs to this buffer.
                    encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }

            if (muxerAudioTrack >= 0) {
                // Switches the extractor from video to audio and rewinds it, since the video loop
                // read it to the end.
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                MediaFormat audioFormat = extractor.getTrackFormat(audioTrack);
                // Uses the track's maximum sample size when it is given, otherwise 256 KiB.
                int bufferSize = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    // Offset 0 because readSampleData writes from the buffer's start; sync samples
                    // are marked as key frames for the muxer.
                    info.set(0, size, extractor.getSampleTime(),
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(muxerAudioTrack, buffer, info);
                    extractor.advance();
                }
            }
        } finally {
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (inputSurface != null) {
                inputSurface.release();
            }
            if (muxer != null) {
                // MediaMuxer.stop is only legal after start, so a run that failed before the
                // format arrived just releases the muxer.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        }
    }

    /**
     * Rotation the camera recorded, so the re-encoded file plays the same way up.
     */
    private static int getRotation(String srcPath) {
        // A missing rotation tag or one that fails to parse (NumberFormatException is a
        // RuntimeException) both give 0.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies byte for byte in 8 KiB chunks, truncating any existing destination; any IOException
     * returns false and leaves whatever was already written.
     */
    private static boolean copy(String srcPath, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(new File(srcPath));
            out = new FileOutputStream(new File(destPath));
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onProgress gets whole percents widened to float: at most 99 while transcoding, then 100 just
     * before onSuccess.
     */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
