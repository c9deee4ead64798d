// Stand-in for iText's layout elements (iText is not to be used here): the paragraphs, links,
// images, lists and tables that the app's PDF export builds, with the style setters it calls.
// Each element turns into its OpenPDF (served) counterpart when the Document adds it, so the file
// holds the text, links and pictures that the app put in.
package com.itextpdf.layout.element

import com.itextpdf.io.image.ImageData
import com.itextpdf.kernel.colors.Color
import com.itextpdf.kernel.pdf.action.PdfAction
import com.itextpdf.layout.properties.ListNumberingType
import com.itextpdf.layout.properties.TextAlignment
import com.lowagie.text.Chunk
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable

/** The style an element is given; the setters return the element itself, as iText's do. */
@Suppress("UNCHECKED_CAST")
abstract class AbstractElement<T : AbstractElement<T>> {
    internal var fontSize: Float? = null
    internal var bold = false
    internal var fontColor: Color? = null
    internal var alignment: TextAlignment? = null
    internal var marginTop = 0f
    internal var marginBottom = 0f
    internal var marginLeft = 0f

    fun setFontSize(size: Float): T = apply { fontSize = size } as T
    fun setBold(): T = apply { bold = true } as T
    fun setFontColor(color: Color): T = apply { fontColor = color } as T
    fun setTextAlignment(textAlignment: TextAlignment): T = apply { alignment = textAlignment } as T
    fun setMarginTop(value: Float): T = apply { marginTop = value } as T
    fun setMarginBottom(value: Float): T = apply { marginBottom = value } as T
    fun setMarginLeft(value: Float): T = apply { marginLeft = value } as T

    internal fun font(inherited: Font? = null): Font = Font(
        Font.HELVETICA,
        fontSize ?: inherited?.size ?: 12f,
        if (bold || inherited?.isBold == true) Font.BOLD else Font.NORMAL,
        fontColor?.toAwt() ?: inherited?.color
    )

    /** This element as OpenPDF's. */
    internal abstract fun toOpenPdf(): Element
}

/** A run of text that opens [action]'s URI when tapped. */
class Link(private val text: String?, private val action: PdfAction) : AbstractElement<Link>() {
    internal fun toChunk(inherited: Font): Chunk = Chunk(text ?: "", font(inherited)).setAnchor(action.uri)

    override fun toOpenPdf(): Element = toChunk(font())
}

class Paragraph() : AbstractElement<Paragraph>() {
    private val parts = mutableListOf<Any>()

    constructor(text: String?) : this() {
        parts.add(text ?: "")
    }

    fun add(link: Link): Paragraph = apply { parts.add(link) }

    override fun toOpenPdf(): Element {
        val font = font()
        val paragraph = com.lowagie.text.Paragraph()
        parts.forEach {
            paragraph.add(if (it is Link) it.toChunk(font) else Chunk(it as String, font))
        }
        alignment?.let { paragraph.alignment = it.openPdf }
        paragraph.spacingBefore = marginTop
        paragraph.spacingAfter = marginBottom
        paragraph.indentationLeft = marginLeft
        return paragraph
    }
}

class Image(private val data: ImageData) : AbstractElement<Image>() {
    override fun toOpenPdf(): Element {
        val image = com.lowagie.text.Image.getInstance(data.bytes)
        if (alignment == TextAlignment.CENTER) image.alignment = com.lowagie.text.Image.MIDDLE
        image.indentationLeft = marginLeft
        return image
    }
}

class ListItem : AbstractElement<ListItem>() {
    private val children = mutableListOf<AbstractElement<*>>()

    fun add(element: AbstractElement<*>): ListItem = apply { children.add(element) }

    override fun toOpenPdf(): Element {
        val item = com.lowagie.text.ListItem()
        children.forEach { item.add(it.toOpenPdf()) }
        return item
    }
}

/** A numbered list; DECIMAL numbers its items 1, 2, 3... */
class List(private val numbering: ListNumberingType) : AbstractElement<List>() {
    private val items = mutableListOf<ListItem>()

    fun add(item: ListItem): List = apply { items.add(item) }

    /**
     * Font, size and colour set on a List or Table are not passed to its items or cells here,
     * while iText's children inherit them.
     */
    override fun toOpenPdf(): Element {
        val list = com.lowagie.text.List(numbering == ListNumberingType.DECIMAL)
        list.indentationLeft = marginLeft
        items.forEach { list.add(it.toOpenPdf()) }
        return list
    }
}

class Cell : AbstractElement<Cell>() {
    private val children = mutableListOf<AbstractElement<*>>()

    fun add(element: AbstractElement<*>): Cell = apply { children.add(element) }

    internal fun toCell(): PdfPCell = PdfPCell().apply { children.forEach { addElement(it.toOpenPdf()) } }

    override fun toOpenPdf(): Element = PdfPTable(1).apply { addCell(toCell()) }
}

/** A table whose columns are as wide, relative to each other, as [pointColumnWidths] says. */
class Table(private val pointColumnWidths: FloatArray) : AbstractElement<Table>() {
    private val cells = mutableListOf<Cell>()

    fun addCell(cell: Cell): Table = apply { cells.add(cell) }

    override fun toOpenPdf(): Element {
        val table = PdfPTable(pointColumnWidths)
        // Columns stretch to the full page width in proportion, whereas iText takes
        // pointColumnWidths as absolute widths in points.
        table.widthPercentage = 100f
        table.setSpacingBefore(marginTop)
        table.setSpacingAfter(marginBottom)
        cells.forEach { table.addCell(it.toCell()) }
        table.completeRow()
        return table
    }
}
