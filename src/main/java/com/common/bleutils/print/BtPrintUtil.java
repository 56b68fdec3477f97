/*
 * Builds ESC/POS printer byte streams by appending to a caller-owned List<Byte>. Text is encoded
 * as GBK, and control sequences set alignment, font mode, initialization and paper feed. Layout
 * helpers pad text with spaces or dashes to fit a 32-byte line, or 16 bytes with double width,
 * where a GBK Chinese character counts as two bytes and an ASCII character as one. Helpers that
 * enlarge the font reset it to normal before returning. A shared static StringBuffer is cleared at
 * the start of each method that uses it.
 */
package com.common.bleutils.print;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {

    private static final String SEPARATOR = "$";
    /**
     * Bytes per printed line at normal width; double-width text fits half as many.
     */
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * This buffer is shared by every method that builds text. Each one clears it before appending,
     * so its contents never carry over between calls.
     */
    private static StringBuffer sb = new StringBuffer();

    public static void addText(List<Byte> printData, String text) {
        try {
            // If the encoding fails, the text is skipped and nothing is appended.
            byte[] data = text.getBytes("GBK");
            for (byte datum : data) {
                printData.add(datum);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法注释：添加左右排列的文字 默认小字号
     *
     * @param printData
     * @param leftText  左边文字
     * @param rihtText  右边文字
     * @param isBigText 是否大字号打印
     */
    public static void addAlignBorderText(List<Byte> printData, String leftText, String rihtText, boolean isBigText) {
        setAlign(printData, 0);
        int size = LINE_BYTE_SIZE;
        if (isBigText) {
            // This turns on bold, double height and double width. The font is reset to normal
            // after the line is written.
            setFonts(printData, true, true, true, false);
            // Double width halves the bytes that fit on a line.
            size = 16;
        }
        try {
            byte[] leftData = leftText.getBytes("GBK");
            byte[] rightData = rihtText.getBytes("GBK");
            List<Byte> space = null;
            // The gap makes the right text end at the line edge. For example, "Total" and "12.00"
            // are 5 bytes each, which leaves 22 spaces at normal size. If the two texts reach or
            // pass the width, no space is added.
            int spaceWidth = size - (leftData.length + rightData.length);
            if (spaceWidth > 0) {
                space = new ArrayList<Byte>();
                for (int i = 0; i < spaceWidth; i++) {
                    addText(space, " ");
                }
            }
            for (byte b : leftData) {
                printData.add(b);
            }
            if (space != null) {
                printData.addAll(space);
            }
            for (byte b : rightData) {
                printData.add(b);
            }
            addText(printData, "\n");
            if (isBigText) {
                setFonts(printData, false, false, false, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法注释：添加主标题 居中显示
     *
     * @param printData
     * @param text  标题内容
     * @param isBigger 是否大字号
     */
    public static void addTitle(List<Byte> printData, String text, boolean isBigger) {
        // Centers the title, then restores left alignment at the end so that following text is not
        // centered.
        setAlign(printData, 1);
        if (isBigger) {
            setFonts(printData, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(text + "\n");
        addText(printData, sb.toString());
        if (isBigger) {
            setFonts(printData, false, false, false, false);
        }
        setAlign(printData, 0);
    }

    /**
     * 方法注释：添加名称（姓名或商品名） 居中显示 正常大小
     *
     * @param printData
     * @param text     姓名
     */
    public void addName(List<Byte> printData, String text) {
        setAlign(printData, 1);
        setFonts(printData, false, false, false, false);
        sb.delete(0, sb.length());
        sb.append(text + "\n");
        addText(printData, sb.toString());
        setAlign(printData, 0);
    }

    /**
     * 方法注释：显示加黑文字 左对齐
     *
     * @param printData
     * @param text     文字
     * @param isBigSize 是否大字体
     */
    public static void addBoldContent(List<Byte> printData, String text, boolean isBigSize) {
        setAlign(printData, 0);
        if (isBigSize) {
            setFonts(printData, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(text + "\n");
        addText(printData, sb.toString());
        if (isBigSize) {
            setFonts(printData, false, false, false, false);
        }

    }

    public static void addDividerLineText(List<Byte> printDatas, String content, boolean isWidthEnlarged, boolean isHeightEnlarged) {
        try {
            setFonts(printDatas, false, isHeightEnlarged, isWidthEnlarged, false);
            // One space on each side keeps the dashes off the text. For example, content "A" gives
            // 3 bytes, which leaves 29 to pad at width 32, split 14 left and 15 right.
            String contentText = String.format(" %s ", content);
            // Only double width changes the line width; double height does not.
            int width = isWidthEnlarged ? 16 : 32;
            byte[] data = contentText.getBytes("GBK");
            int leftPadding = 0;
            int rightPadding = 0;
            // Text as wide as the line or wider gets no dashes.
            if (width > data.length) {
                int padding = width - data.length;
                leftPadding = padding / 2;
                rightPadding = padding - leftPadding;
            }
            for (int i = 0; i < leftPadding; i++) {
                addText(printDatas, "-");
            }
            for (byte b : data) {
                printDatas.add(b);
            }

            for (int i = 0; i < rightPadding; i++) {
                addText(printDatas, "-");
            }
            // The font is reset before the newline is written.
            setFonts(printDatas, false, false, false, false);
            addText(printDatas, "\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 三列控制，按各列权重分配一行的字节位，左列超出宽度时换行继续打印
     *
     * @param printDatas    打印数据
     * @param mutipleColumn 三列的数据与权重
     * @param isBold        是否倍高
     */
    public static void addThreeColumnsData(List<Byte> printDatas, MutipleColumn mutipleColumn, boolean isBold) {
        setAlign(printDatas, 0);
        // The flag only sets double height; bold and double width stay off.
        setFonts(printDatas, false, isBold, false, false);
        // Weights 2, 1 and 1 sum to 4, giving 8 bytes per weight unit and column widths of 16, 8
        // and 8. A sum such as 3 does not divide 32 and throws after the align and font bytes were
        // already appended.
        int lineTotalWeight = mutipleColumn.leftColumn.weight + mutipleColumn.middleColumn.weight + mutipleColumn.rightColumn.weight;
        if (LINE_BYTE_SIZE % lineTotalWeight != 0) {
            throw new IllegalArgumentException("weith之和要能整除" + LINE_BYTE_SIZE);
        }
        int weightByteSize = LINE_BYTE_SIZE / lineTotalWeight;
        ArrayList<ArrayList<Byte>> leftLines = getAutoNewLineData(weightByteSize * mutipleColumn.leftColumn.weight, mutipleColumn.leftColumn.text);
        ArrayList<ArrayList<Byte>> centerLines = getAutoNewLineData(weightByteSize * mutipleColumn.middleColumn.weight, mutipleColumn.middleColumn.text);
        ArrayList<ArrayList<Byte>> rightLines = getAutoNewLineData(weightByteSize * mutipleColumn.rightColumn.weight, mutipleColumn.rightColumn.text);
        // Each column's text needs at least one character, because the first split line of each
        // column is read. The first printed line holds all three columns, and the right column
        // ends it with a newline.
        addColumData(printDatas, weightByteSize * mutipleColumn.leftColumn.weight, leftLines.get(0), true, false);
        addColumData(printDatas, weightByteSize * mutipleColumn.middleColumn.weight, centerLines.get(0), false, false);
        addColumData(printDatas, weightByteSize * mutipleColumn.rightColumn.weight, rightLines.get(0), false, true);
        // Only the left column continues onto further lines, each padded to its width and ended
        // with a newline. Extra lines from the middle and right columns are not printed.
        if (leftLines.size() > 1) {
            for (int i = 1; i < leftLines.size(); i++) {
                addColumData(printDatas, weightByteSize * mutipleColumn.leftColumn.weight, leftLines.get(i), true, true);
            }
        }
        setFonts(printDatas, false, false, false, false);
    }

    private static void addColumData(List<Byte> printDatas, int leftByteWidth, List<Byte> columnData, boolean leftAlign, boolean isNeedNewLine) {
        // Left-aligned columns get trailing spaces and others get leading spaces. Data as wide as
        // the column or wider gets no padding.
        int spaceLen = leftByteWidth - columnData.size();
        List<Byte> space = new ArrayList<Byte>();
        if (spaceLen > 0) {
            for (int i = 0; i < spaceLen; i++) {
                addText(space, " ");
            }
        }
        if (!leftAlign && !space.isEmpty()) {
            printDatas.addAll(space);
        }
        printDatas.addAll(columnData);
        if (leftAlign && !space.isEmpty()) {
            printDatas.addAll(space);
        }
        if (isNeedNewLine) {
            addText(printDatas, "\n");
        }
    }

    /**
     * Splits the content per char and starts a new line when the next char's bytes would pass the
     * width. For example, five Chinese chars at width 8 give one 8-byte line and one 2-byte line.
     * Empty content returns an empty list.
     */
    private static ArrayList<ArrayList<Byte>> getAutoNewLineData(int byteWidth, String content) {
        ArrayList<ArrayList<Byte>> res = new ArrayList<ArrayList<Byte>>();
        char[] singleTexts = content.toCharArray();
        ArrayList<Byte> lineList = new ArrayList<Byte>();
        for (int i = 0; i < singleTexts.length; i++) {
            byte[] singleData = getContentBytes(String.valueOf(singleTexts[i]));
            if (lineList.size() + singleData.length <= byteWidth) {
                addBytes(lineList, singleData);
            } else {
                res.add(lineList);
                lineList = new ArrayList<Byte>();
                addBytes(lineList, singleData);
            }
        }
        if (!lineList.isEmpty()) {
            res.add(lineList);
        }
        return res;
    }

    private static void addBytes(List<Byte> printDatas, byte[] bytes) {
        for (byte b : bytes) {
            printDatas.add(b);
        }
    }

    /**
     * Returns an empty array if the encoding fails, so that character simply drops out of the
     * line.
     */
    private static byte[] getContentBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    private static int getContentByteLength(String content) {
        try {
            return content.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 打印文本
     *
     * @param printData
     */
    public static void addLineText(List<Byte> printData, String content) {
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(printData, sb.toString());
    }

    public static void addSplitLine(List<Byte> printData) {
        sb.delete(0, sb.length());
        // Each pass appends two characters, so 16 passes give 32 bytes before the newline.
        for (int i = 0; i < LINE_BYTE_SIZE / 2; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(printData, sb.toString());
    }

    public static void addCustomSplitLine(List<Byte> printData, int LINE_SIZE) {
        sb.delete(0, sb.length());
        // Each pass adds two bytes, so the line is twice LINE_SIZE bytes, and a value of 16 fills
        // a normal line.
        for (int i = 0; i < LINE_SIZE; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(printData, sb.toString());
    }

    public void addSplitLine(List<Byte> printData, String separate) {
        sb.delete(0, sb.length());
        // Repeats separate 32 times, so the line is 32 bytes only when separate encodes to one
        // byte.
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append(separate);
        }
        sb.append("\n");
        addText(printData, sb.toString());
    }

    /**
     * 方法注释：添加空行
     *
     * @param printData
     * @param count     空行数
     */
    public static void addSeparate(List<Byte> printData, int count) {
        sb.delete(0, sb.length());
        // A count of zero or less appends nothing.
        for (int i = 0; i < count; i++) {
            sb.append("\n");
        }
        addText(printData, sb.toString());
    }

    /**
     * 方法注释：添加走纸指令（ESC d 10），打印并走纸10行
     *
     * @param printData
     */
    public static void cutter(List<Byte> printData) {
        byte[] bs = new byte[]{0x1B, 0x64, 0x0A};
        addBytes(printData, bs);
    }

    /**
     * 方法注释：初始化打印机
     *
     * @param printData
     */
    public static void init(List<Byte> printData) {
        // ESC @ clears earlier mode settings such as alignment and font.
        printData.add((byte) 0x1B);
        printData.add((byte) 0x40);
    }

    /**
     * 方法注释：对齐方式
     *
     * @param printData
     * @param alignFlag 0左对齐 1居中 2右对齐
     */
    public static void setAlign(List<Byte> printData, int alignFlag) {
        printData.add((byte) 0x1B);
        printData.add((byte) 0x61);
        // The flag is written as a raw byte, so values outside 0 to 2 reach the printer unchanged.
        printData.add((byte) alignFlag);
    }

    /**
     * 方法注释：设置字体
     *
     * @param printData
     * @param isBold      加粗
     * @param isDoubleHei 倍高
     * @param isDoubleWid 倍宽
     * @param isUnderLine 下划线
     */
    public static void setFonts(List<Byte> printData, boolean isBold, boolean isDoubleHei, boolean isDoubleWid, boolean isUnderLine) {
        printData.add((byte) 0x1B);
        printData.add((byte) 0x21);
        // Builds the ESC ! mode byte by OR-ing one bit per option. For example, bold with double
        // height gives 0x08 | 0x10 = 0x18, and all false gives 0, which is normal text.
        printData.add((byte) ((isBold ? 0x08 : 0x00) |
                (isDoubleHei ? 0x10 : 0x00) |
                (isDoubleWid ? 0x20 : 0x00) |
                (isUnderLine ? 0x80 : 0x00)));
    }


    private int getMaxLength(Object[] msgs) {
        int maxLen = 0;
        for (Object msg : msgs) {
            // Measures each element's toString in GBK bytes; an empty array gives 0.
            int tmpLen = getBytesLength(msg.toString());
            maxLen = tmpLen > maxLen ? tmpLen : maxLen;
        }
        return maxLen;
    }

    /**
     * 方法注释：获取字节的个数
     *
     * @param msg
     * @return
     */
    private int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GBK")).length;
    }
}
