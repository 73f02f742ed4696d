/*
 * Finds bounding boxes of regions marked 1 in a row-major binary mask of width × height. getEye
 * and getMouth share one path: they look for the first 1 from (startX, startY), column by column
 * and top to bottom within each column. They then trace that region's outline and return the box
 * of the traced pixels, or null when no 1 is found. getMouth2 instead boxes every 1 in the whole
 * mask.
 */
package com.weltarix.processor;

import android.graphics.Point;
import android.graphics.Rect;

public class BinaryImageUtil {

    public static Rect getEye(int[] binaryImage, int width, int height,int startx,int startY) {
        Point firstMatchPoint = getFirstMatchPoint(binaryImage, startx,startY, width, height);
        if (null == firstMatchPoint) {
            return null;
        }
        return getRegion(binaryImage, firstMatchPoint, width);
    }

    public static Rect getMouth(int[] binaryImage, int width, int height, int startX ,int startY) {
        Point firstMatchPoint = getFirstMatchPoint(binaryImage, startX, startY, width, height);
        if (null == firstMatchPoint) {
            return null;
        }
        return getRegion(binaryImage, firstMatchPoint, width);
    }

    /**
     * 扫描整幅图像中所有值为1的点，返回其包容矩形
     */
    @Deprecated
    public static Rect getMouth2(int[] binaryImage, int width, int height, int startX ,int startY) {
        // The first match only seeds the box and gives null when nothing is found at or past the
        // start. The loop below covers the whole mask, so 1s left of startX or above startY still
        // widen the box.
        Point firstMatchPoint = getFirstMatchPoint(binaryImage, startX, startY, width, height);
        if (null == firstMatchPoint) {
            return null;
        }

        Rect rect = new Rect();
        rect.left = firstMatchPoint.x;
        rect.top = firstMatchPoint.y;
        rect.right = firstMatchPoint.x;
        rect.bottom = firstMatchPoint.y;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if(binaryImage[j * width + i] == 1){
                    if (i < rect.left) {
                        rect.left = i;
                    }
                    if (i > rect.right) {
                        rect.right = i;
                    }
                    if (j < rect.top) {
                        rect.top = j;
                    }
                    if (j > rect.bottom) {
                        rect.bottom = j;
                    }
                }
            }
        }

        return rect;
    }

    private static Point getFirstMatchPoint(int[] binaryImage, int matchX,int matchY, int width, int height) {
        Point firstMatchPoint = null;
        // Rows above matchY are skipped in every column, not only in the first one.
        for (int i = matchX; i < width; i++) {
            for (int j = matchY; j < height; j++) {
                if (binaryImage[j * width + i] == 1) {
                    firstMatchPoint = new Point();
                    firstMatchPoint.x = i;
                    firstMatchPoint.y = j;
                    return firstMatchPoint;
                }
            }
        }
        return firstMatchPoint;
    }

    /**
     * 沿边界追踪，寻找包含值 = 1的包容矩形
     */
    public static Rect getRegion(int[] binaryImage, Point firstMatchPoint, int width) {
        // offset holds the four neighbour steps in the order left, up, right, down, which is
        // clockwise in image coordinates.
        int pos_w = width;
        int[] offset = new int[]{
                -1, -pos_w, 1, pos_w
        };
        int min_x, min_y, max_x, max_y;
        min_x = firstMatchPoint.x;
        min_y = firstMatchPoint.y;
        max_x = firstMatchPoint.x;
        max_y = firstMatchPoint.y;

        int pos = 1;
        int now = -1;
        int first_pos = firstMatchPoint.x + firstMatchPoint.y * pos_w;
        while (now != first_pos) {
            if (now == -1) {
                now = first_pos;
            }
            boolean isNear = false;
            for (int i = 0; i < 4; i++) {
                int offsetIndex = (pos + i) % 4;
                int next = now + offset[offsetIndex];
                // Steps that would leave the array or wrap to another row are skipped.
                int now_x = now % pos_w;
                if ((offsetIndex == 0 && now_x == 0) || (offsetIndex == 2 && now_x == pos_w - 1)
                        || next < 0 || next >= binaryImage.length) {
                    continue;
                }
                if (binaryImage[next] == 1) {
                    isNear = true;
                    now = next;
                    // 下一次旋转
                    pos = (offsetIndex + 3) % 4;
                    // 获取min max
                    int cur_x = now % pos_w;
                    int cur_y = now / pos_w;
                    if (min_x > cur_x) min_x = cur_x;
                    if (max_x < cur_x) max_x = cur_x;
                    if (min_y > cur_y) min_y = cur_y;
                    if (max_y < cur_y) max_y = cur_y;
                    break;
                }
            }
            // A lone pixel with no neighbouring 1 ends the trace at once, which gives a box with
            // left == right and top == bottom.
            if (!isNear) {
                break;
            }
        }

        // right and bottom are the largest traced coordinates, so a region two pixels wide yields
        // a Rect whose width() is 1.
        return new Rect(min_x, min_y, max_x, max_y);
    }

}
