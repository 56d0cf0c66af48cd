/*
 * Turns each newest frame from the ImageReader into JPEG bytes and stores them in the shared
 * FaceDetector's yuvData, where FaceDetectCallback checks for them. JPEG frames are copied out of
 * their single plane. YUV_420_888 frames are repacked from three planes into an NV21 array
 * covering the crop rectangle, following each plane's row and pixel stride, then compressed at
 * quality 100 through YuvImage. Any other format stores null.
 */
package app.attentive.camera;

import app.device.ActivityLog;
import app.device.Logger2;
import app.valvitia.SharedHelpers;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.ImageReader;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Handles new camera frames for face detection.
 * Converts JPEG and YUV_420_888 frames into JPEG bytes for the detector.
 */
public final class FrameConverter implements ImageReader.OnImageAvailableListener {
    public final FaceDetector detector;

    public FrameConverter(FaceDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips older queued frames and returns null when none is ready, in
        // which case nothing changes.
        Image image = reader.acquireLatestImage();
        if (image != null) {
            Logger2 logger = ActivityLog.logger;
            byte[] data = null;

            if (image.getFormat() == ImageFormat.JPEG) {
                ByteBuffer jpegBuffer = image.getPlanes()[0].getBuffer();
                // The whole buffer capacity is copied, so the array length follows the buffer
                // rather than a separately known JPEG length.
                data = new byte[jpegBuffer.capacity()];
                jpegBuffer.get(data);
            } else if (image.getFormat() == ImageFormat.YUV_420_888) {
                Rect cropRect = image.getCropRect();
                int format = image.getFormat();
                int width = cropRect.width();
                int height = cropRect.height();
                Image.Plane[] planes = image.getPlanes();
                int imageSize = width * height;
                // YUV_420_888 reports 12 bits per pixel, so the array holds 1.5 bytes per pixel.
                // For a 640x480 crop that is 460800 bytes: 307200 Y bytes followed by 153600
                // interleaved chroma bytes.
                byte[] imageBytes = new byte[ImageFormat.getBitsPerPixel(format) * imageSize / 8];
                // Scratch row sized by the Y plane's row stride. Strided rows are read into it
                // before their samples are scattered into imageBytes.
                byte[] globalRowInfo = new byte[planes[0].getRowStride()];

                int planeCount = planes.length;

                for(int planeIndex = 0; planeIndex < planeCount; ++planeIndex) {
                    int outputStride;
                    int outputOffset;
                    // NV21 layout: Y plane first, then interleaved V/U samples
                    switch (planeIndex) {
                        case 0:
                            outputOffset = 0;
                            outputStride = 1;
                            break;
                        case 1:
                            // Plane 1 fills the odd offsets after the Y block and plane 2 the even
                            // ones, so plane 2's samples come first in each chroma pair, the order
                            // NV21 uses.
                            outputOffset = imageSize + 1;
                            outputStride = 2;
                            break;
                        case 2:
                            outputOffset = imageSize;
                            outputStride = 2;
                            break;
                        default:
                            throw new IllegalStateException(
                                SharedHelpers.concatIntAndString(planeIndex, "Unexpected value: "));
                    }

                    ByteBuffer buffer = planes[planeIndex].getBuffer();
                    int rowStride = planes[planeIndex].getRowStride();
                    int pixelStride = planes[planeIndex].getPixelStride();
                    // Chroma planes are half size in both directions, so width, height and the
                    // crop origin are shifted right by one. For example, a crop at left 10, top 20
                    // starts chroma at column 5, row 10.
                    int planeshift = planeIndex == 0 ? 0 : 1;
                    int planewidth = width >> planeshift;
                    int planeheight = height >> planeshift;
                    int planetop = cropRect.top >> planeshift;
                    int planeleft = cropRect.left >> planeshift;
                    // Moves to the crop origin inside this plane: rows above times rowStride, plus
                    // samples to the left times pixelStride.
                    buffer.position(rowStride * planetop + planeleft * pixelStride);

                    for(int row = 0; row < planeheight; ++row) {
                        int rowLength;
                        // The bulk copy applies only when the plane is tightly packed and the
                        // output is contiguous, which the switch allows only for plane 0. Every
                        // other case reads the row and copies every pixelStride-th byte.
                        if (pixelStride == 1 && outputStride == 1) {
                            buffer.get(imageBytes, outputOffset, planewidth);
                            outputOffset += planewidth;
                            rowLength = planewidth;
                        } else {
                            // Counts bytes from the first to the last sample of the row. With
                            // pixelStride 2 and 320 samples that is 2*319+1 = 639, so no trailing
                            // padding is read.
                            rowLength = pixelStride * (planewidth - 1) + 1;
                            buffer.get(globalRowInfo, 0, rowLength);

                            for(int col = 0; col < planewidth; ++col) {
                                imageBytes[outputOffset] = globalRowInfo[col * pixelStride];
                                outputOffset += outputStride;
                            }
                        }

                        // Skips the rest of the stride to reach the next row. After the last row
                        // no skip is made, since the buffer may end right after that row's final
                        // sample.
                        if (row < planeheight - 1) {
                            buffer.position(buffer.position() + rowStride - rowLength);
                        }
                    }
                }

                int imageWidth = image.getWidth();
                int imageHeight = image.getHeight();
                // A null strides argument lets YuvImage derive NV21 row strides from the width;
                // the whole width-by-height area is then compressed.
                YuvImage yuvImage = new YuvImage(imageBytes, ImageFormat.NV21, imageWidth, imageHeight, null);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                Rect jpegRect = new Rect(0, 0, imageWidth, imageHeight);
                yuvImage.compressToJpeg(jpegRect, 100, outputStream);
                data = outputStream.toByteArray();
            }

            // Replaces the previous frame; the value is null for formats other than JPEG and
            // YUV_420_888.
            detector.yuvData = data;

            // Closing returns the image to the reader. Once the reader's maxImages are held open,
            // acquireLatestImage throws instead of delivering frames.
            image.close();
        }

    }
}
