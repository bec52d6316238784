/*
 * Defines a one-bit drawable canvas and a no-op version of it. Every default method does nothing
 * and returns this, so EMPTY accepts any call without effect. Impl pairs an image with a texture
 * registered under an identifier made from the label. Each method that changes the image writes
 * the image first and then refreshes the texture through method_4524. draw renders through the
 * identifier. encode packs each non-zero pixel into one bit, and decode writes bits back as
 * 0xFF000000 or 0. Every Impl is handed to SteleManager on construction, and close marks it closed
 * there.
 */
package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.Closeable;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public interface ImageData extends Closeable {
    @Override
    void close();

    default ImageData decode(List<Integer> encodedImage) {
        return this;
    };

    default List<Integer> encode() {
        return List.of();
    }

    default ImageData clear() {
        return this;
    }

    default ImageData setPixel(int x, int y) {
        return this;
    }

    default ImageData fill(int x0, int y0, int x1, int y1, int colour) {
        return this;
    }

    default ImageData draw(class_332 graphics, int x, int y) {
        return this;
    }

    ImageData EMPTY = new ImageData() {

        @Override
        public void close() {
        }
    };

    class Impl implements ImageData {

        class_2960 identifier;
        class_1043 texture;
        class_1011 image;

        /**
         * If registration fails, the failure is only logged. The instance is still tracked and
         * still needs close.
         */
        public Impl(int width, int height, String label) {
            this.texture = new class_1043(width, height, true);
            this.image = new class_1011(width, height, true);
            this.identifier = AstraGlossa.path(label);

            try {
                this.texture.method_4526(this.image);
                this.texture.method_4524();
                class_310.method_1551().method_1531().method_4616(this.identifier, this.texture);
            } catch (Exception e) {
                AstraGlossa.LOGGER.info("Error when registering texture: {}", identifier);
            }

            SteleManager.INSTANCE.trackCloseable(this);
        }

        @Override
        public void close() {
            // The steps run in order: unregister the identifier, mark the instance closed in
            // SteleManager, then release the texture and the image. An exception at any step skips
            // the remaining steps and is only logged.
            try {
                AstraGlossa.LOGGER.info("Removing {} from TextureManager.", this.identifier);
                class_310.method_1551().method_1531().method_4615(this.identifier);
                SteleManager.INSTANCE.markClosed(this);
                this.texture.close();
                this.image.close();
            } catch (Exception e) {
                AstraGlossa.LOGGER.info("Error when registering closing ImageData for {}", this.identifier);
            }
        }

        @Override
        public ImageData clear() {
            // Fills the whole image with 0, the value that encode treats as unset and decode
            // writes for a clear bit.
            this.image.method_4326(0, 0, image.method_4307(), image.method_4323(), 0);
            this.texture.method_4524();
            return this;
        }

        // Each int holds 32 pixels, one bit each; filled from the last pixel backwards.
        @Override
        public ImageData decode(List<Integer> encodedImage) {
            int width = this.image.method_4307();
            int lastPixelIndex = this.image.method_4307() * this.image.method_4323() - 1;
            int wipBitPos = 31;
            int position = lastPixelIndex;
            // The list is read from its end, and each int runs from bit 31 down to bit 0. In a
            // 16x4 image (64 pixels) given two ints, the second int fills pixels 63 to 32 and the
            // first fills 31 to 0. An empty list writes nothing, so existing pixels stay. With too
            // few ints, the leading pixels keep their old values.
            for (int pixel32 : encodedImage.reversed()) {
                wipBitPos = 31;
                while (wipBitPos >= 0 && position >= 0) {
                    // Turns the linear index into coordinates. Position 37 with width 16 becomes x
                    // = 5, y = 2.
                    this.image.method_4305(position % width, position / width,
                            (pixel32 & (1 << wipBitPos)) != 0 ? 0xFF000000 : 0);
                    wipBitPos--;
                    position--;
                }
            }
            this.texture.method_4524();
            return this;
        }

        @Override
        public List<Integer> encode() {
            int[] pixelArray = this.image.method_48463();
            int wipInt = 0;
            int wipIntPos = 0;

            boolean emptyImage = true;
            List<Integer> toSend = new IntArrayList();

            // Pixel k sets bit k % 32 of the int at index k / 32.
            for (int pixel : pixelArray) {
                wipInt |= pixel != 0 ? 1 << wipIntPos : 0;
                wipIntPos++;
                // An int is appended only once 32 pixels have filled it. Pixels after the last
                // full group of 32 are never appended.
                if (wipIntPos > 31) {
                    if (wipInt != 0) emptyImage = false;
                    wipIntPos = 0;
                    toSend.addLast(wipInt);
                    wipInt = 0;
                }
            }

            // If every appended int is 0, the method returns an empty list instead of a list of
            // zeros.
            if (emptyImage) return List.of();

            return toSend;
        }

        @Override
        public ImageData setPixel(int x, int y) {
            try {
                // Any exception from the write is logged, and the method still returns this.
                this.image.method_4305(x, y, 0xFF000000);
                this.texture.method_4524();
            } catch (Exception e) {
                AstraGlossa.LOGGER.info("Invalid texture when drawing: {}", this.identifier);
            }
            return this;
        }

        @Override
        public ImageData fill(int x0, int y0, int x1, int y1, int colour) {

            // Clamps the rectangle to the image, with x1 and y1 exclusive. fill(-5, 0, 10, 4, c)
            // on a 16-wide image covers x 0 to 9 and rows 0 to 3.
            x0 = Math.max(x0, 0);
            y0 = Math.max(y0, 0);
            x1 = Math.min(x1, this.image.method_4307());
            y1 = Math.min(y1, this.image.method_4323());

            try {
                this.image.method_4326(x0, y0, x1 - x0, y1 - y0, colour);
                this.texture.method_4524();
            } catch (Exception e) {
                AstraGlossa.LOGGER.info("Invalid texture when filling: {}", this.identifier);
            }
            return this;
        }

        @Override
        public ImageData draw(class_332 graphics, int x, int y) {
            try {
                // Draws the whole texture at its own size, with UV origin 0,0 and both region and
                // texture size set to the image's width and height.
                graphics.method_25290(identifier, x, y, 0.0F, 0.0F,
                        image.method_4307(), image.method_4323(), image.method_4307(), image.method_4323());
            } catch (Exception e) {
                AstraGlossa.LOGGER.info("Invalid texture: {}", this.texture);
            }
            return this;
        }

    }
}
