/*
 * Builds a one-file PDF report with iText: a header with two optional images around the venue
 * name, address and date range, a legend of status colour swatches, then an eight-column table of
 * rows given as string arrays. createPdf is the public entry point: it resets the target file,
 * sets up an A4 document and writer, then calls addHeader and createDataTable in that order before
 * closing and notifying the OnDocumentClose callback. Venue details and status colours come from a
 * MyPreference kept in a static field that createPdf sets on each call and addHeader reads, so
 * addHeader relies on createPdf running first. Status colours are parsed with Color.parseColor and
 * fall back to colour resources when the stored preference is null or empty.
 */
package com.telratro.venuepro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.Barcode128;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PdfUtility {

    private static final String TAG = "PdfUtility";
    /**
     * Shared across calls and replaced at the start of each createPdf call; addHeader reads venue
     * name, address, dates, address note and status colours from it.
     */
    static MyPreference myPreference;
    /**
     * These Font instances are static and shared by every document built here, so changing one
     * alters all later reports. Sizes are in points: title 16 bold, subtitle 10 italic, cell 12,
     * column label 14.
     */
    private static Font FONT_TITLE = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);
    private static Font FONT_SUBTITLE = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.ITALIC);
    private static Font FONT_CELL = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL);
    private static Font FONT_COLUMN = new Font(Font.FontFamily.TIMES_ROMAN, 14,
            Font.NORMAL);

    /**
     * Create PDF Document
     *
     * @param context            Used to read preferences and color resources
     * @param onDocumentClose    If you Wish to Handle Document Close Event
     * @param table              List of rows to be entered in Document
     * @param pdfFile,           Path of File Where PDF should be saved (It will be Overwritten if
     *                           file Already Exists)
     * @param isPortrait         true,if Document should be created in Portrait Mode or False if it
     *                           needs  to be create in Landscape Mode
     * @param cancelledRectangle optional image shown at the right of the header
     * @param bmp                optional image shown at the left of the header
     * @throws Exception If some error occured while creating Document
     */
    public static void createPdf(Context context, OnDocumentClose onDocumentClose,
                                 List<String[]> table, String pdfFile, boolean isPortrait,
                                 Bitmap cancelledRectangle, Bitmap bmp) throws Exception {
        // Must be assigned before addHeader runs, because addHeader reads the static field rather
        // than taking the preference as a parameter.
        myPreference = new MyPreference(context);
        // Only the blank name is rejected here; a null pdfFile fails on this same line, because
        // equals is called on it.
        if (pdfFile.equals(""))
            throw new NullPointerException(
                    "PDF File Name can't be null or blank. PDF File can't be created");
        // A missing file is created, with any IOException ignored; an existing one is deleted and
        // the thread pauses 50 ms. Either way the FileOutputStream below creates or truncates the
        // file, so the result always starts empty.
        File file = new File(pdfFile);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
            }
        } else {
            file.delete();
            Thread.sleep(50);
        }

        Document document = new Document();
        // Margins in points are left 18, right 18, top 32, bottom 32. They and the page size must
        // be set before open(), because iText applies them when the first page starts.
        document.setMargins(18, 18, 32, 32);
        // A4 is 595 x 842 points; rotate() swaps them to 842 x 595 for landscape. In portrait the
        // usable width is 595 - 18 - 18 = 559 points, which the 100% tables fill.
        document.setPageSize(isPortrait ? PageSize.A4 : PageSize.A4.rotate());
        // The writer must be bound to the document before open(); after close() the finished bytes
        // are in the file.
        PdfWriter pw = PdfWriter.getInstance(document, new FileOutputStream(file));
        pw.setFullCompression();

        // The page event is attached before open() so that its handlers also run for the first
        // page.
        pw.setPageEvent(new PdfConfig());

        // Content order is fixed: metadata, header and legend, a blank line, the data table, a
        // blank line.
        document.open();
        setMetaData(document);
        addHeader(context, document, cancelledRectangle, bmp);
        addEmptyLine(document, 1);
        document.add(createDataTable(table));
        addEmptyLine(document, 1);

        // Closing the document finishes and flushes the PDF through the writer. The extra
        // pw.close() only logs a failure, so a problem at that step does not reach the caller.
        document.close();
        try {
            pw.close();
        } catch (Exception ex) {
            Log.e(TAG, "Error While Closing pdfWriter : " + ex.toString());
        }
        // The callback runs only after the file is fully written, so a listener may open or share
        // it at once. A null listener is allowed.
        if (onDocumentClose != null)
            onDocumentClose.onPDFDocumentClose(file);
    }

    /**
     * Adds number paragraphs that each hold one space, each giving one line of vertical space in
     * the default font. Zero or a negative number adds nothing.
     */
    private static void addEmptyLine(Document document, int number)
            throws DocumentException {
        for (int i = 0; i < number; i++) {
            document.add(new Paragraph(" "));
        }
    }

    /**
     * Writes the creation date, author, creator and a custom DEVELOPER header into the PDF
     * metadata; it must run after open() and before the first content is added.
     */
    private static void setMetaData(Document document) {
        document.addCreationDate();
        document.addAuthor("Acme Team");
        document.addCreator("Venuepro");
        document.addHeader("DEVELOPER", "Acme");

    }

    /**
     * Builds two tables. The first is three columns: left image, venue title and subtitle, right
     * image, then a full-width address note row. The second is a ten-column legend pairing a
     * colour swatch with each of five status labels. Both are added to the document at the end, in
     * that order.
     */
    @SuppressLint({"DefaultLocale", "ResourceAsColor"})
    private static void addHeader(Context context, Document document,
                                  Bitmap cancelledRectangle, Bitmap bmp) throws Exception {

        PdfPTable headerTable = new PdfPTable(3);
        headerTable.setWidthPercentage(100);
        // Relative widths 3:7:3 give the side columns 3/13 (about 23%) and the middle 7/13 (about
        // 54%) of the page width.
        headerTable.setWidths(new float[]{3, 7, 3});
        headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        headerTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // Each side slot always gets a cell, an image or an empty phrase, so the first row has
        // exactly three cells and the colspan-3 note below starts a new row instead of filling a
        // gap.
        if (bmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is re-encoded as lossless PNG bytes because iText's Image is built from
            // encoded image data, not from an Android Bitmap.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image img = Image.getInstance(stream.toByteArray());
            img.setWidthPercentage(90);
            // scaleToFit keeps the aspect ratio within 105 x 55 points; for example, a 400 x 100
            // bitmap scales by min(105/400, 55/100) = 0.2625 to 105 x 26.25 points.
            img.scaleToFit(105, 55);
            PdfPCell logo = new PdfPCell(img);
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            logo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logo.setUseAscender(true);
            logo.setBorder(Rectangle.NO_BORDER);
            logo.setPadding(2f);
            headerTable.addCell(logo);
        } else {
            PdfPCell logo = new PdfPCell(new Phrase(""));
            logo.setHorizontalAlignment(Element.ALIGN_CENTER);
            logo.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logo.setUseAscender(true);
            logo.setBorder(Rectangle.NO_BORDER);
            logo.setPadding(2f);
            headerTable.addCell(logo);
        }


        // The middle cell uses composite mode (addElement), so each paragraph's own alignment
        // decides the layout and the cell's horizontal alignment is not used.
        PdfPCell collegeCell = new PdfPCell();
        collegeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        collegeCell.setBorder(Rectangle.NO_BORDER);
        collegeCell.setPadding(3f);
        collegeCell.setUseAscender(true);
        Paragraph contentHeaderTitle = new Paragraph(myPreference.getVenueName(), FONT_TITLE);
        contentHeaderTitle.setAlignment(Element.ALIGN_CENTER);

        collegeCell.addElement(contentHeaderTitle);

        // Joins address, start date, " to " and end date with single spaces; a null value from the
        // preference prints as the text "null". It uses the 16 pt title font, not the subtitle
        // font.
        Paragraph contentHeaderSubtitle = new Paragraph(myPreference.getVenueAddress() + " " + myPreference.getStartDate() + " to " + myPreference.getEndDate()
                , FONT_TITLE);
        contentHeaderSubtitle.setAlignment(Element.ALIGN_CENTER);
        collegeCell.addElement(contentHeaderSubtitle);

        headerTable.addCell(collegeCell);


        // The right slot mirrors the left one: cancelledRectangle when given, otherwise an empty
        // cell to keep the three-column row complete.
        if (cancelledRectangle != null) {
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            cancelledRectangle.compress(Bitmap.CompressFormat.PNG, 100, stream2);
            Image img2 = Image.getInstance(stream2.toByteArray());
            img2.setWidthPercentage(90);
            img2.scaleToFit(105, 55);
            PdfPCell logo2 = new PdfPCell(img2);
            logo2.setHorizontalAlignment(Element.ALIGN_CENTER);
            logo2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logo2.setUseAscender(true);
            logo2.setBorder(Rectangle.NO_BORDER);
            logo2.setPadding(2f);
            headerTable.addCell(logo2);
        } else {
            PdfPCell logo2 = new PdfPCell(new Phrase(""));
            logo2.setHorizontalAlignment(Element.ALIGN_CENTER);
            logo2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logo2.setUseAscender(true);
            logo2.setBorder(Rectangle.NO_BORDER);
            logo2.setPadding(2f);
            headerTable.addCell(logo2);
        }

        // Spans all three columns, so it takes a row of its own under the images and title.
        PdfPCell addressNote = new PdfPCell(new Paragraph(myPreference.getAddressNote(), FONT_TITLE));
        addressNote.setHorizontalAlignment(Element.ALIGN_CENTER);
        addressNote.setVerticalAlignment(Element.ALIGN_MIDDLE);
        addressNote.setUseAscender(true);
        addressNote.setBorder(Rectangle.NO_BORDER);
        addressNote.setColspan(3);
        headerTable.addCell(addressNote);

        PdfPTable legend = new PdfPTable(10);
        legend.setWidthPercentage(80);
        // Ten columns in five swatch/label pairs. The weights total 12.5, so each swatch takes
        // 0.5/12.5 = 4% and each label 2/12.5 = 16% of the legend's width, which is 80% of the
        // page.
        legend.setWidths(new float[]{.5f, 2, .5f, 2, .5f, 2, .5f, 2, .5f, 2});
        legend.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        legend.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        legend.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        PdfPCell confirmIV = new PdfPCell();
        confirmIV.setHorizontalAlignment(Element.ALIGN_CENTER);
        confirmIV.setVerticalAlignment(Element.ALIGN_MIDDLE);
        confirmIV.setBorder(Rectangle.NO_BORDER);
        confirmIV.setPadding(4f);
        confirmIV.setUseAscender(true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Each swatch is a 1 x 1 ARGB bitmap stroked with the status colour, encoded as PNG and
        // embedded with a 90% width percentage, so the cell stretches the single pixel into a
        // coloured block.
        Bitmap tempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        int color;
        // A stored preference colour wins. If it is null or empty, the colour resource string is
        // parsed instead. A value that Color.parseColor cannot read throws
        // IllegalArgumentException, and createPdf fails.
        if (myPreference.getConfirmed() == null || myPreference.getConfirmed().isEmpty()) {
            color = Color.parseColor(context.getResources().getString(R.color.confirmed));
        } else {
            String v = myPreference.getConfirmed();
            color = Color.parseColor(v);
        }
        paint.setColor(color);
        paint.setStrokeWidth(1);
        Canvas tempCanvas = new Canvas(tempBitmap);
        // This swatch strokes a circle of radius 1; the other four use radius 0.5. All are centred
        // at (1,1) on a one-pixel canvas, so only the edge of the circle can touch the pixel.
        tempCanvas.drawCircle(1f, 1f, 1f, paint);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image img = Image.getInstance(stream.toByteArray());
        img.setWidthPercentage(90);
        // Adding the image as an element puts the cell in composite mode, where the width
        // percentage scales the image to the cell's width.
        confirmIV.addElement(img);

        legend.addCell(confirmIV);

        PdfPCell confirm = new PdfPCell(new Phrase("Confirmed", FONT_COLUMN));
        confirm.setHorizontalAlignment(Element.ALIGN_CENTER);
        confirm.setVerticalAlignment(Element.ALIGN_MIDDLE);
        confirm.setBorder(Rectangle.NO_BORDER);
        confirm.setPadding(2f);
        legend.addCell(confirm);


        PdfPCell temptIV = new PdfPCell();
        temptIV.setHorizontalAlignment(Element.ALIGN_CENTER);
        temptIV.setVerticalAlignment(Element.ALIGN_MIDDLE);
        temptIV.setBorder(Rectangle.NO_BORDER);
        temptIV.setPadding(4f);
        temptIV.setUseAscender(true);

        Paint tp = new Paint();
        tp.setStyle(Paint.Style.STROKE);
        Bitmap tempTempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);


        int tp_color;
        // Same lookup as for the confirmed colour, using the tentative preference and resource.
        if (myPreference.getTentative() == null || myPreference.getTentative().isEmpty()) {
            tp_color = Color.parseColor(context.getResources().getString(R.color.tentative));
        } else {
            String v = myPreference.getTentative();
            tp_color = Color.parseColor(v);
        }

        tp.setColor(tp_color);
        tp.setStrokeWidth(1);
        Canvas tempTempCanvas = new Canvas(tempTempBitmap);
        tempTempCanvas.drawCircle(1f, 1f, .5f, tp);
        ByteArrayOutputStream stream_temp = new ByteArrayOutputStream();
        tempTempBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream_temp);
        Image timg = Image.getInstance(stream_temp.toByteArray());
        timg.setWidthPercentage(90);
        temptIV.addElement(timg);

        legend.addCell(temptIV);

        PdfPCell tempt = new PdfPCell(new Phrase("Tentative", FONT_COLUMN));
        tempt.setHorizontalAlignment(Element.ALIGN_CENTER);
        tempt.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tempt.setBorder(Rectangle.NO_BORDER);
        tempt.setPadding(2f);
        legend.addCell(tempt);


        PdfPCell penIV = new PdfPCell();
        penIV.setHorizontalAlignment(Element.ALIGN_CENTER);
        penIV.setVerticalAlignment(Element.ALIGN_MIDDLE);
        penIV.setBorder(Rectangle.NO_BORDER);
        penIV.setPadding(4f);
        penIV.setUseAscender(true);

        Paint ptp = new Paint();
        ptp.setStyle(Paint.Style.STROKE);
        Bitmap ptempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        int ptp_color;
        // Same lookup, using the pending-contract preference and resource.
        if (myPreference.getPendingContract() == null || myPreference.getPendingContract().isEmpty()) {
            ptp_color = Color.parseColor(context.getResources().getString(R.color.pending));
        } else {
            String v = myPreference.getPendingContract();
            ptp_color = Color.parseColor(v);
        }
        ptp.setColor(ptp_color);
        ptp.setStrokeWidth(1);
        Canvas ptempCanvas = new Canvas(ptempBitmap);
        ptempCanvas.drawCircle(1f, 1f, .5f, ptp);
        ByteArrayOutputStream pstream = new ByteArrayOutputStream();
        ptempBitmap.compress(Bitmap.CompressFormat.PNG, 100, pstream);
        Image pimg = Image.getInstance(pstream.toByteArray());
        pimg.setWidthPercentage(90);
        penIV.addElement(pimg);

        legend.addCell(penIV);

        PdfPCell pend = new PdfPCell(new Phrase("Pending Contract", FONT_COLUMN));
        pend.setHorizontalAlignment(Element.ALIGN_CENTER);
        pend.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pend.setBorder(Rectangle.NO_BORDER);
        pend.setPadding(2f);
        legend.addCell(pend);


        PdfPCell canIV = new PdfPCell();
        canIV.setHorizontalAlignment(Element.ALIGN_CENTER);
        canIV.setVerticalAlignment(Element.ALIGN_MIDDLE);
        canIV.setBorder(Rectangle.NO_BORDER);
        canIV.setPadding(4f);
        canIV.setUseAscender(true);

        Paint ctp = new Paint();
        ctp.setStyle(Paint.Style.STROKE);
        Bitmap ctempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        int ctp_color;
        // Same lookup, using the cancelled preference and resource.
        if (myPreference.getCancelled() == null || myPreference.getCancelled().isEmpty()) {
            ctp_color = Color.parseColor(context.getResources().getString(R.color.cancelled));
        } else {
            String v = myPreference.getCancelled();
            ctp_color = Color.parseColor(v);
        }
        ctp.setColor(ctp_color);
        ctp.setStrokeWidth(1);
        Canvas ctempCanvas = new Canvas(ctempBitmap);
        ctempCanvas.drawCircle(1f, 1f, .5f, ctp);
        ByteArrayOutputStream cstream = new ByteArrayOutputStream();
        ctempBitmap.compress(Bitmap.CompressFormat.PNG, 100, cstream);
        Image cimg = Image.getInstance(cstream.toByteArray());
        cimg.setWidthPercentage(90);
        canIV.addElement(cimg);

        legend.addCell(canIV);

        PdfPCell can = new PdfPCell(new Phrase("Cancelled", FONT_COLUMN));
        can.setHorizontalAlignment(Element.ALIGN_CENTER);
        can.setVerticalAlignment(Element.ALIGN_MIDDLE);
        can.setBorder(Rectangle.NO_BORDER);
        can.setPadding(2f);
        legend.addCell(can);


        PdfPCell relIV = new PdfPCell();
        relIV.setHorizontalAlignment(Element.ALIGN_CENTER);
        relIV.setVerticalAlignment(Element.ALIGN_MIDDLE);
        relIV.setBorder(Rectangle.NO_BORDER);
        relIV.setPadding(4f);
        relIV.setUseAscender(true);

        Paint rtp = new Paint();
        rtp.setStyle(Paint.Style.STROKE);
        Bitmap rtempBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        int rtp_color;
        // The released preference is read first; when it is empty, the fallback is the cancelled
        // colour resource, so both swatches look the same unless a released colour is stored.
        if (myPreference.getReleased() == null || myPreference.getReleased().isEmpty()) {
            rtp_color = Color.parseColor(context.getResources().getString(R.color.cancelled));
        } else {
            String v = myPreference.getReleased();
            rtp_color = Color.parseColor(v);
        }
        rtp.setColor(rtp_color);
        rtp.setStrokeWidth(1);
        Canvas rtempCanvas = new Canvas(rtempBitmap);
        rtempCanvas.drawCircle(1f, 1f, .5f, rtp);
        ByteArrayOutputStream rstream = new ByteArrayOutputStream();
        rtempBitmap.compress(Bitmap.CompressFormat.PNG, 100, rstream);
        Image rimg = Image.getInstance(rstream.toByteArray());
        rimg.setWidthPercentage(90);
        relIV.addElement(rimg);

        legend.addCell(relIV);

        PdfPCell rel = new PdfPCell(new Phrase("Released", FONT_COLUMN));
        rel.setHorizontalAlignment(Element.ALIGN_CENTER);
        rel.setVerticalAlignment(Element.ALIGN_MIDDLE);
        rel.setBorder(Rectangle.NO_BORDER);
        rel.setPadding(2f);
        legend.addCell(rel);

        // Both tables go into the main document flow here, so the header appears once at the top
        // of the first page, not on every page.
        document.add(headerTable);
        document.add(legend);

    }

    /**
     * Returns an eight-column table: a header row of labels, then one row per array in list. Each
     * array needs entries at indices 0 to 8, where 0 and 1 share the first cell, and its last
     * entry must be a colour string for the row tint. An empty list yields the header row alone.
     */
    private static PdfPTable createDataTable(List<String[]> list)
            throws DocumentException {
        PdfPTable table = new PdfPTable(8);
        table.setWidthPercentage(100);
        // The first column weighs 2 and the other seven 1 each, so Event Name gets 2/9 of the
        // width and each other column 1/9.
        table.setWidths(new float[]{2f, 1f, 1f, 1f, 1f, 1f, 1f, 1f});
        // Marks the first row as a header row, so iText repeats the column labels at the top of
        // each page the table spans.
        table.setHeaderRows(1);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        PdfPCell eK = new PdfPCell(new Phrase("Event Name", FONT_COLUMN));
        eK.setHorizontalAlignment(Element.ALIGN_CENTER);
        eK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        eK.setPadding(4f);
        table.addCell(eK);
        PdfPCell bK = new PdfPCell(new Phrase("Booking Id", FONT_COLUMN));
        bK.setHorizontalAlignment(Element.ALIGN_CENTER);
        bK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        bK.setPadding(4f);
        table.addCell(bK);
        PdfPCell sK = new PdfPCell(new Phrase("Start Date", FONT_COLUMN));
        sK.setHorizontalAlignment(Element.ALIGN_CENTER);
        sK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        sK.setPadding(4f);
        table.addCell(sK);
        PdfPCell enK = new PdfPCell(new Phrase("End Date", FONT_COLUMN));
        enK.setHorizontalAlignment(Element.ALIGN_CENTER);
        enK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        enK.setPadding(4f);
        table.addCell(enK);
        PdfPCell cK = new PdfPCell(new Phrase("Category", FONT_COLUMN));
        cK.setHorizontalAlignment(Element.ALIGN_CENTER);
        cK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cK.setPadding(4f);
        table.addCell(cK);
        PdfPCell spK = new PdfPCell(new Phrase("Space", FONT_COLUMN));
        spK.setHorizontalAlignment(Element.ALIGN_CENTER);
        spK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        spK.setPadding(4f);
        table.addCell(spK);
        PdfPCell siK = new PdfPCell(new Phrase("Incharge", FONT_COLUMN));
        siK.setHorizontalAlignment(Element.ALIGN_CENTER);
        siK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        siK.setPadding(4f);
        table.addCell(siK);
        PdfPCell stK = new PdfPCell(new Phrase("Status", FONT_COLUMN));
        stK.setHorizontalAlignment(Element.ALIGN_CENTER);
        stK.setVerticalAlignment(Element.ALIGN_MIDDLE);
        stK.setPadding(4f);
        table.addCell(stK);

        // lColor is declared but rows only use white or the tint parsed from the row itself.
        BaseColor lColor = new BaseColor(221, 221, 221);
        BaseColor wColor = BaseColor.WHITE;
        int count = list.size();
        boolean coloured = false;
        // Each row's eight cells share one background: a 30% tint of its colour when parsing
        // succeeds, otherwise white.
        for (int i = 0; i < count; i++) {
            BaseColor bgColor = coloured ? wColor : wColor;
            String[] array = list.get(i);
            if (true) {
                try {
                    // the last entry of each row holds the row colour
                    final int col = Color.parseColor(array[array.length - 1]);
                    // The RGB channels are taken from the packed ARGB int and the alpha is fixed
                    // at 77 of 255, about 30%. For "#FF8800", col is 0xFFFF8800, giving red 255,
                    // green 136, blue 0. Any parse failure, including an unknown colour name,
                    // leaves the row white.
                    bgColor = new BaseColor((col >> 16) & 0xFF, (col >> 8) & 0xFF, col & 0xFF, 77);
                } catch (Exception ex) {
                    bgColor = wColor;
                }
            }
            // The first column stacks array[0] in the cell font over array[1] in the smaller
            // italic subtitle font, so one cell carries two fields; that is why the following
            // cells read from index 2.
            PdfPCell tC = new PdfPCell();
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setUseAscender(true);
            // Composite mode is used here so each line can keep its own font; the other cells use
            // a single text-mode Phrase.
            Paragraph contentHeaderTitle = new Paragraph(array[0], FONT_CELL);
            contentHeaderTitle.setAlignment(Element.ALIGN_LEFT);
            tC.addElement(contentHeaderTitle);
            contentHeaderTitle = new Paragraph(array[1], FONT_SUBTITLE);
            contentHeaderTitle.setAlignment(Element.ALIGN_LEFT);
            tC.addElement(contentHeaderTitle);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            // array[2] to array[8] fill the remaining seven columns in order, each with 4 pt side
            // and 8 pt vertical padding and the row's background.
            tC = new PdfPCell(new Phrase(array[2], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[3], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[4], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[5], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[6], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[7], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            tC = new PdfPCell(new Phrase(array[8], FONT_CELL));
            tC.setHorizontalAlignment(Element.ALIGN_LEFT);
            tC.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tC.setPaddingLeft(4f);
            tC.setPaddingRight(4f);
            tC.setPaddingTop(8f);
            tC.setPaddingBottom(8f);
            tC.setBackgroundColor(bgColor);
            table.addCell(tC);

            // The flag alternates per row, but both branches of the initial choice give white, so
            // the shading comes only from the per-row colour.
            coloured = !coloured;
        }

        return table;
    }

    /**
     * Returns a full-width borderless table that wraps a two-column signature block: a spacer row
     * of two empty 60 pt cells, then a supervisor signature caption with a name line on the left
     * and a staff caption aligned right.
     */
    private static PdfPTable createSignBox() throws DocumentException {
        PdfPTable mainTable = new PdfPTable(1);
        mainTable.setWidthPercentage(100);
        mainTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PdfPTable signTable = new PdfPTable(2);
        signTable.setWidthPercentage(100);
        signTable.setWidths(new float[]{1f, 1f});
        signTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // The two fixed-height empty cells reserve 60 points of blank space above the captions for
        // handwritten signatures.
        PdfPCell dummyCell = new PdfPCell();
        dummyCell.setBorder(0);
        dummyCell.setFixedHeight(60);
        signTable.addCell(dummyCell);
        dummyCell = new PdfPCell();
        dummyCell.setBorder(0);
        dummyCell.setFixedHeight(60);
        signTable.addCell(dummyCell);


        // Composite cell: the caption and the parenthesised name line are separate paragraphs, so
        // each keeps its own alignment.
        PdfPCell signBox = new PdfPCell();
        signBox.addElement(new Paragraph(new Phrase("Signature of Supervisor", FONT_SUBTITLE)));
        Paragraph contentHeaderTitle = new Paragraph(new Phrase("( " + "SAMPLE NAME" + " )", FONT_SUBTITLE));
        contentHeaderTitle.setPaddingTop(4);
        contentHeaderTitle.setAlignment(Element.ALIGN_LEFT);
        signBox.addElement(contentHeaderTitle);
        signBox.setHorizontalAlignment(Element.ALIGN_LEFT);
        signBox.setBorder(Rectangle.NO_BORDER);
        signBox.setPadding(4f);
        signTable.addCell(signBox);

        PdfPCell financial = new PdfPCell(new Phrase("Signature of Staff ", FONT_SUBTITLE));
        financial.setHorizontalAlignment(Element.ALIGN_RIGHT);
        financial.setBorder(Rectangle.NO_BORDER);
        financial.setPadding(4f);
        signTable.addCell(financial);

        // Nesting the two-column table in a single padded cell adds 4 points of padding around the
        // whole signature block.
        PdfPCell signatureBox = new PdfPCell(signTable);
        signatureBox.setHorizontalAlignment(Element.ALIGN_LEFT);
        signatureBox.setBorder(Rectangle.NO_BORDER);
        signatureBox.setPadding(4f);
        mainTable.addCell(signatureBox);
        return mainTable;
    }

    /**
     * Decodes the encoded image bytes, redraws them onto a new ARGB bitmap of the same size and
     * returns the result as a PNG-backed iText Image at 80% width. When isColoured is true, an
     * SRC_IN blue filter keeps each pixel's alpha but replaces its colour, tinting the shape solid
     * blue.
     */
    private static Image getImage(byte[] data, boolean isColoured)
            throws Exception {
        Paint paint = new Paint();

        if (isColoured) {
            ColorFilter filter = new PorterDuffColorFilter(Color.BLUE,
                    PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
        }

        // decodeByteArray returns null for bytes it cannot decode, and the getWidth call on the
        // next line then throws NullPointerException.
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap cImage = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(cImage);
        // Redrawing through the paint is what applies the filter; without isColoured the copy
        // keeps the original colours.
        c.drawBitmap(bmp, 0, 0, paint);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        cImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image iTextImage = Image.getInstance(stream.toByteArray());
        iTextImage.setWidthPercentage(80);
        return iTextImage;
    }

    /**
     * Renders barcode as a Code 128 image drawn in black through the writer's direct content, so
     * the writer must belong to an open document.
     */
    private static Image getBarcodeImage(PdfWriter writter, String barcode) {
        Barcode128 code128 = new Barcode128();
        // A null font suppresses the human-readable text under the bars, leaving only the bar
        // pattern.
        code128.setFont(null);
        code128.setCode(barcode);
        code128.setCodeType(Barcode128.CODE128);
        code128.setTextAlignment(Element.ALIGN_BASELINE);
        Image code128Image = code128.createImageWithBarcode(
                writter.getDirectContent(), BaseColor.BLACK, null);
        return code128Image;
    }

    /**
     * Callback handed to createPdf; it receives the finished PDF file after the document and
     * writer have been closed.
     */
    public interface OnDocumentClose {
        void onPDFDocumentClose(File file);
    }

}
