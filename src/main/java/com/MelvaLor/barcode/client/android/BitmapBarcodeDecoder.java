/*
 * Turns an Android bitmap or a raw YUV frame into a barcode Result. decodeBitmap pads the bitmap
 * to even dimensions and converts it to a Y plane followed by chroma bytes. It then calls
 * decodeFrameWithRect, which can also be called directly with a crop rectangle, a result-point
 * callback and a front-camera flag. That method first tries the native scanner, held in static
 * state set once at class load, and runs the symbols it returns through the QR decoder. Only when
 * that gives no result does it fall back to a MultiFormatReader over a binarized luminance source.
 * Errors in either path are logged and end in a null result rather than an exception.
 */
package com.MelvaLor.barcode.client.android;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.MelvaLor.barcode.BinaryBitmap;
import com.MelvaLor.barcode.BarcodeFormat;
import com.MelvaLor.barcode.ChecksumException;
import com.MelvaLor.barcode.DecodeHintType;
import com.MelvaLor.barcode.MultiFormatReader;
import com.MelvaLor.barcode.Result;
import com.MelvaLor.barcode.ResultMetadataType;
import com.MelvaLor.barcode.ResultPointCallback;
import com.MelvaLor.barcode.client.android.jnibridge.Image;
import com.MelvaLor.barcode.client.android.jnibridge.ImageScanner;
import com.MelvaLor.barcode.client.android.jnibridge.Symbol;
import com.MelvaLor.barcode.common.DecoderResult;
import com.MelvaLor.barcode.common.LuminanceBinarizer;
import com.MelvaLor.barcode.qrcode.decoder.Decoder;
import com.MelvaLor.barcode.qrcode.decoder.EcLevelTable;
import com.MelvaLor.barcode.qrcode.decoder.VersionTable;
import com.uc.browser.ComponentLoader;
import com.uc.browser.BrowserShell;
import com.uc.util.BitmapUtil;
import com.uc.util.assistant.ErrorReporter;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Decodes barcodes from bitmaps and from YUV frames.
 */
public final class BitmapBarcodeDecoder {
	// image scanner
	static private boolean scannerAvailable = false;
	/**
	 * Shared by every decode call; it is null exactly when scannerAvailable is false.
	 */
	static private ImageScanner imageScanner;
	static {
		//the native scanner is only used when the zxing jni library is available
		new ComponentLoader();
		// Evaluated once when the class loads, so this check decides for the life of the process
		// whether decodeFrameWithRect attempts native scanning.
		if (ComponentLoader.isComponentLoaded(BrowserShell.ZXINGJNI)) {
			scannerAvailable = true;
			imageScanner = new ImageScanner();
		} else {
			scannerAvailable = false;
			imageScanner = null;
		}
	}

	/**
	 * Returns null for a null bitmap; otherwise the result of decodeFrame over the converted
	 * pixels, which is also null when nothing decodes.
	 */
	public static Result decodeBitmap(Bitmap bitmap) {
		bitmap = ensureEvenSize(bitmap);
		if (null == bitmap) {
			return null;
		}

	    int width = bitmap.getWidth();
		int height = bitmap.getHeight();

	    // Width and height are even at this point, which the 2x2 chroma sampling in bitmapToYuv
	    // relies on.
	    byte[] pixels = bitmapToYuv(bitmap, width, height);

	    return decodeFrame(pixels, width, height);
	}

	static Result decodeFrame(byte[] data, int width, int height) {
		return decodeFrameWithRect(data, width, height, null, null, false);
	}

	static Result decodeFrameWithRect(byte[] data, int width, int height, Rect rect, ResultPointCallback callback, boolean isFrontCamera) {
		// Empty or missing data and non-positive sizes end here, before any source or reader is
		// built.
		if (null == data || 0 == data.length || width <= 0 || height <= 0) {
			return null;
		}
		
		PlanarYUVLuminanceSource source = null;
		try {
			if (rect == null) {
				// A null rect means the crop covers the whole frame, from (0,0) to (width,height).
				rect = new Rect();
				//for bitmap, offsets are 0
				rect.right = width;
				rect.bottom = height;
			}

			// The front-camera branch rotates the frame a quarter turn, so the luminance source
			// gets height and width swapped.
			if (isFrontCamera) {
				int imageWidth = width;
			    int imageHeight = height;
			    int rawWidth = imageWidth;
			    int yuvSize = rawWidth * imageHeight;
			    byte yuv[] = new byte[data.length];
			    int Y = yuvSize;
			    for (int y = 0; y < imageHeight; y++) {
			      for (int x = 0; x < imageWidth; x++) {
			        // Each input row y becomes output column imageHeight-1-y. For example, with
			        // width 4 and height 2, pixel (x=0,y=0) lands at index 1 and pixel (x=0,y=1)
			        // at index 0.
			        yuv[x *imageHeight + imageHeight - y -1] = data[y * rawWidth + x];
			      }
			    }
			    // The chroma bytes are copied pairwise after the rotated Y plane, reading the
			    // half-height chroma rows in reverse order. Y starts at yuvSize so these writes
			    // never overlap the luminance area.
			    for(int x = 0; x < imageWidth; x += 2){
			    	for(int y = 0; y <imageHeight / 2; y++){
			    		yuv[Y] = data[(imageHeight / 2 - y - 1) * rawWidth + yuvSize + x];
			    		yuv[Y + 1] = data[(imageHeight / 2 - y -1) * rawWidth + yuvSize + x + 1];
			    		Y += 2;
			    	}
			    }
		          
				source = new PlanarYUVLuminanceSource(
						yuv,
			    		imageHeight,
			    		imageWidth,
						rect.left,
						rect.top,
						rect.width(),
						rect.height());
			} else {
				source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
			}
		} catch (Throwable e) {
			ErrorReporter.logException();
		}
		
		Result rawResult = null;
		
		MultiFormatReader multiFormatReader = new MultiFormatReader();

		// Hints
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		
		// The allowed formats are the union of the product, 1D and QR groups; because an EnumSet
		// is used, a format listed in several groups appears only once.
		Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
		
		decodeFormats.addAll(BarcodeFormats.productFormats);
		decodeFormats.addAll(BarcodeFormats.oneDFormats);
		decodeFormats.addAll(BarcodeFormats.qrFormats);

		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		// These hints work by the presence of their keys; EnumMap accepts the null values.
		hints.put(DecodeHintType.SCAN_1D_CODE, null);
		hints.put(DecodeHintType.SCAN_2D_CODE, null);
		
		if (callback != null) {
			hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
		}
		multiFormatReader.setHints(hints);
		
		//try use zxingjni package first
		boolean isJniDecodeComplete = false;
		if (null != source && scannerAvailable) {
			try {
					Image image = new Image(source.width, source.height);
					image.setData(source.getMatrix());
					int nDecode = (imageScanner != null) ? imageScanner.scanImage(image) : 0;
					if (nDecode != 0) {
						// The loop stops at the first symbol that decodes without a checksum
						// failure. When a symbol throws a ChecksumException, the loop moves on to
						// the next one.
						for (Symbol symbol : imageScanner.getResults()) {
							byte bytesResult[] = symbol.getDataBytes();
							int format = symbol.getUserData1();
							int correctLevel = symbol.getUserData2();
							
							try {
								// The symbol's two user-data fields are passed as the QR version
								// number and the error-correction bits.
								DecoderResult decoderResult = Decoder.decode(bytesResult, VersionTable.forNumber(format), EcLevelTable.forBits(correctLevel), null);

								rawResult = new Result(decoderResult.text, decoderResult.rawBytes, null, BarcodeFormat.QR_CODE);

								List<byte[]> byteSegments = decoderResult.byteSegments;
								if (byteSegments != null) {
									rawResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
								}
								String ecLevel = decoderResult.ecLevel;
								if (ecLevel != null) {
									rawResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
								}
							} catch (ChecksumException checksumException) {
								ErrorReporter.logError();
							}

							if (null != rawResult) {
								isJniDecodeComplete = true;
								break;
							}							
						}
					}

			} catch (Throwable t) {
				// Any other error, including one from Decoder.decode, ends the native attempt, and
				// the fallback reader then runs.
				ErrorReporter.logException();
			}
		}
		
		if (isJniDecodeComplete) {
			return rawResult;
		}
		
		//else, use tradition decoding
		if (null != source) {
			BinaryBitmap bitmap = new BinaryBitmap(new LuminanceBinarizer(source));
            try {
            	// If the reader list is null, setHints(null) is called to give the reader a usable
            	// state before decoding.
            	if (multiFormatReader.readers == null) {
            		//Ensure that the multiFormatReader object has not been reset or destroyed
            		multiFormatReader.setHints(null);
            	}
            	rawResult = multiFormatReader.decodeInternal(bitmap);
            } catch (Throwable t) {
            	ErrorReporter.logError();
            } finally {
            	// reset runs in finally, so the reader is cleared whether decoding succeeds or
            	// throws.
            	multiFormatReader.reset();
            }
        }

		return rawResult;
	}
	
	/* pads the bitmap so that its width and height are even numbers */
	static Bitmap ensureEvenSize(Bitmap bitmap) {
		if (null == bitmap) {
			return null;
		}

		int width = bitmap.getWidth();
	    int height= bitmap.getHeight();
	    boolean isWidthEven = ((width % 2) == 0);
	    boolean isHeightEven= ((height % 2) == 0);
    
	    //output image size is even number part
	    width = (isWidthEven) ? width : (width + 1);
	    height = (isHeightEven) ? height : (height + 1);
    
	    if (!isWidthEven || !isHeightEven) {
	    	bitmap = BitmapUtil.resizeBitmap(bitmap, width, height);
	    }
    
	    return bitmap;
	}
	
	static byte[] bitmapToYuv(Bitmap bitmap, int width, int height) {
		int pixels[] = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

	    // The Y plane takes width*height bytes and the chroma takes half that. For example, a 4x2
	    // image gives 8 Y bytes plus 4 chroma bytes, 12 in all.
	    byte[] yuv = new byte[width * height * 3 / 2];
	    int y = 0;
	    int uvIndex = width * height;
    
	    for (int jj = 0, yIndex = 0; jj < height; jj++) {
	        for (int ii = 0; ii < width; ii++) {
	            int red, green, blue;
	            red = ((pixels[y] & 0x00FF0000) >> 16);
	            green = ((pixels[y] & 0x0000FF00) >> 8);
	            blue = ((pixels[y] & 0x000000FF) >> 0);
	            // rgb to yuv
	            int Y = ((66 * red + 129 * green + 25 * blue + 128) >> 8) + 16;
	            int U = ((-38 * red - 74 * green + 112 * blue + 128) >> 8) + 128;
	            int V = ((112 * red - 94 * green - 18 * blue + 128) >> 8) + 128;
	            // Y plane, followed by interleaved V and U samples
	            yuv[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
	            // The running index y equals jj*width+ii, and the width is even on the
	            // decodeBitmap path. So this picks even columns of even rows: one V,U pair for
	            // each 2x2 block.
	            if (jj % 2 == 0 && y % 2 == 0) {
	                yuv[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
	                yuv[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
	            }                  
	            y++;
	        }
	    }
	    
	    return yuv;
	}

}
