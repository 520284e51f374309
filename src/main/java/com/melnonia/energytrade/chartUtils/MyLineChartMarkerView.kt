/*
 * Draws a chart marker as a white rounded box above the tapped point, showing that point's x label
 * and each series' name and value at that x index. refreshContent stores the chosen entry and
 * highlight, and draw reads them later, so the chart must call refreshContent first. draw works in
 * two passes. The first pass measures every text with one Paint, wraps over-long labels through
 * checkWidth, and builds MarkerDrawEntity and MarkerDrawEntity2 layout records. The second pass
 * positions the box and draws from those records. The listener is told on each draw whether the
 * box fits the chart height.
 */
package com.melnonia.energytrade.chartUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import com.github.mikephil.charting.chartUtils.ChartMarkerShowListener
import com.github.mikephil.charting.chartUtils.model.ChartEntity
import com.github.mikephil.charting.chartUtils.model.ChartYDataEntity
import com.github.mikephil.charting.chartUtils.model.MarkerDrawEntity
import com.github.mikephil.charting.chartUtils.model.MarkerDrawEntity2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * 自定义折线图标记点显示view
 * @property context Context //上下文
 * @property chart LineChart  // 折线图对象
 * @property chartEntity ChartEntity //已赋值的折线图对象
 * @property listener ChartMarkerShowListener? //是否显示markerView监听
 * @constructor //传递参数构造函数
 */
class MyLineChartMarkerView(private val context: Context, private val chart: LineChart, private val chartEntity: ChartEntity, private val listener: ChartMarkerShowListener?) : IMarker {
    /**
     * Its x, truncated to Int, is the index into both chartEntity.xData_2 and each series' data
     * list.
     */
    private var chooseEntry: Entry? = null //被选择的折点view
    /**
     * Kept only so it can be handed back to the listener when the box is too tall to show.
     */
    private var chooseHighlight: Highlight? = null //被选择折点信息

    /**
     * Never changed in this class, so the marker is placed exactly at the tap position unless a
     * caller alters the returned point.
     */
    private val mOffset: MPPointF = MPPointF() // 默认偏移量
    /**
     * Reused on every call so no point is allocated per draw; it only copies getOffset, so posX
     * and posY do not affect the result.
     */
    private val mOffset2: MPPointF= MPPointF() //偏移量
    override fun getOffset(): MPPointF {
        return mOffset
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        mOffset2.x = offset.x
        mOffset2.y = offset.y
        return mOffset2
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        this.chooseEntry = e
        this.chooseHighlight = highlight
    }

    /**
     * Nothing is drawn until refreshContent has set a non-null entry.
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val paint = Paint()  //画笔
        val rect = Rect() //矩形，获取文字宽高
        canvas!!.save()

        //设置文字大小
        paint.textSize = 30f
        val w: Int    //图表宽度
        val h: Int     //图表高度
        val mW: Float //最大宽度
        val mH: Float //最大高度
        if (chart != null) {
            w = chart.width
            h = chart.height
            // 300 and 150 pixels are kept spare; e.g. a 1080x600 chart gives mW 780 and mH 450,
            // the limits for box width and box height.
            mW = w.toFloat() - 300
            mH = h.toFloat() - 150
        } else {
            w = 0
            h = 0
            mW = 0f
            mH = 0f
        }

        //点击某个位置
        if(chooseEntry!=null){
            var index = chooseEntry!!.x.toInt()
            if(chartEntity.xData_2!![index]==null){
                return
            }
            val xValue =
                chartEntity.xData_2!![index]
            //初始化x轴内容
            var xList_2 = ArrayList<MarkerDrawEntity>()
            val tvContent_2 = xValue
            paint.getTextBounds(tvContent_2, 0, tvContent_2.length, rect)
            var rectWidth_2 = rect.width()
            // A single-line x label box is the text height plus 15 top padding plus 9 spacing; its
            // width gets 15 padding on each side.
            var rectHeight_2 = rect.height() + 15 + 9
            rectWidth_2 += 15 * 2
            //记录x轴有多高
            var xHeight_2 = rectHeight_2.toFloat()
            var xWidth_2 = rectWidth_2.toFloat()

            //如果x轴str太长，分割str集合
            val checkList_2 = checkWidth(paint, tvContent_2, mW-15*2)
            // Wrapped x label lines store the baseline step from the previous line, the first one
            // including 15 top padding, each line adding its height plus 9 spacing.
            if(checkList_2.size>1){//x轴文字太长，进行换行
                var beforeHeight = 15f//上一个已完成高度，包括上边距
                for (i in checkList_2.indices) {
                    val s = checkList_2[i]
                    paint.getTextBounds(s, 0, s.length, rect)
                    val width = rect.width()
                    val height = rect.height()
                    beforeHeight = beforeHeight + height + 9
                    val entity = MarkerDrawEntity()
                    entity.value=  s
                    entity.width = (width).toFloat()
                    entity.height = if (i == 0) beforeHeight else (height + 9).toFloat()
                    xList_2.add(entity)
                }
                xHeight_2 = beforeHeight
                // Once the label wraps, the box takes the full allowed width.
                xWidth_2 = mW
            }else{//x轴文字刚好
                val markerDrawEntity = MarkerDrawEntity()
                markerDrawEntity.value = tvContent_2
                markerDrawEntity.width = (xWidth_2).toFloat()
                markerDrawEntity.height = xHeight_2
                xList_2.add(markerDrawEntity)
            }
            //上方标号框账目位置
            val markerDrawEntityList = ArrayList<MarkerDrawEntity2>()
            //判断数据
            if(chartEntity.yData==null) return //错误数据
            //上方标号框账目宽度
            var maxWidth_2 = 0f
            //上方标号框账目高度
            var maxHeight_2 = 0f
            // Any exception while measuring rows ends the draw without output and without calling
            // the listener.
            try {
                for (i in chartEntity.yData!!.indices) {
                    val lineEntity = chartEntity.yData!![i]
                    val lineName = lineEntity.name
                    paint.getTextBounds(lineName, 0, lineName.length, rect)
                    val lineWidth = rect.width() //获取折线名称宽度
                    val lineHeight = rect.height() //获取折线名称高度
                    // The string "null" is shown when the series has no point at this index;
                    // otherwise the value is printed as a Double, e.g. 12 becomes "12.0".
                    var lineHasX = "null"
                    if(lineEntity.data!!.size>(chooseEntry!!.x.toInt())&&lineEntity.data!![chooseEntry!!.x.toInt()]!=null){
                        lineHasX = lineEntity.data!![chooseEntry!!.x.toInt()].toDouble().toString()
                    }
                    //获取有xy轴处 线对应值的宽高
                    paint.getTextBounds(lineHasX, 0, lineHasX.length, rect)
                    val w1 = rect.width()
                    val h1 = rect.height()

                    var yList = ArrayList<MarkerDrawEntity>()

                    val tvName_2 = lineName
                    var rectWidth_2 = 0f
                    var rectHeight_2 = 0f
                    if(tvName_2!=""){
                        //初始化y轴内容
                        val checkList_2 = checkWidth(paint, tvName_2, mW-w1-30-15*2)
                        rectWidth_2 = lineWidth.toFloat() + w1.toFloat() +30 + 15.toFloat()*2 //x轴宽度
                        rectHeight_2 = lineHeight.toFloat() + 9 //y轴高度
                        if(checkList_2.size>1){//y轴文字太长，进行换行
                            var beforeHeight = 0f //上一个已完成高度，包括上边距
                            for (i in checkList_2.indices) {
                                val s = checkList_2[i]
                                paint.getTextBounds(s, 0, s.length, rect)
                                val width = rect.width() +30.toFloat()
                                val height = rect.height() + 9.toFloat()
                                beforeHeight += height
                                val entity = MarkerDrawEntity()
                                entity.value=  s
                                entity.width = (width).toFloat()
                                entity.height = (height ).toFloat()
                                yList.add(entity)
                            }
                            rectHeight_2 = beforeHeight
                            rectWidth_2 = mW
                        }else{//y轴文字刚好
                            val entity = MarkerDrawEntity()
                            entity.value=  tvName_2
                            entity.width = (rectWidth_2).toFloat()
                            entity.height = (rectHeight_2 ).toFloat()
                            yList.add(entity)
                        }
                    }else{
                        //初始化y轴内容
                        rectWidth_2 = w1+15.toFloat()*2 //x轴宽度
                        rectHeight_2 = 9.toFloat() //y轴高度
                    }

                    if(rectWidth_2> maxWidth_2){
                        maxWidth_2 = rectWidth_2
                    }
                    // Each row adds the taller of its name block and its value text. For example,
                    // a two-line name of 2*(20+9)=58 against a value 20 high adds 58.
                    if(rectHeight_2>h1){
                        maxHeight_2 += rectHeight_2
                    }else{
                        maxHeight_2 += h1
                    }
                    val markerDrawEntity = MarkerDrawEntity2()
                    markerDrawEntity.value = lineHasX
                    markerDrawEntity.width = (w1.toFloat())
                    markerDrawEntity.height = (h1.toFloat()+9)
                    markerDrawEntity.nameList = yList
                    markerDrawEntity.nameListWidth = rectWidth_2
                    markerDrawEntity.nameListHeight = rectHeight_2
                    markerDrawEntityList.add(markerDrawEntity)
                }
            }catch (e:Exception){
                return
            }
            //重新计算最大宽度
            if(!(maxWidth_2>xWidth_2)){
                maxWidth_2 = xWidth_2
            }
            //原始高度
            val rectHeight_3 = maxHeight_2+ xHeight_2+15 * 2
            //应该判断是否显示markerView
            if(rectHeight_3<=mH){
                listener?.onMarkerShowChange(true, null, null)
            }else{
                listener?.onMarkerShowChange(false, chooseEntry, chooseHighlight)
                return
            }

            val cX = posX + offset.x //点击的中心X
            val cY = posY + offset.y //点击的中心Y
            // The box is centred horizontally on the tap, shifted a further 15 to the left.
            var sX = cX-(maxWidth_2/2)-15//开始位置

            //点击处已经超出最左侧
            if(sX<15){
                sX = 15.toFloat()//开始位置
            }else if(cX+(maxWidth_2/2)>w){//点击处已经超出最右侧（以中心为起点画）
                sX = cX-maxWidth_2-15*2-15 //开始位置
                if(sX<15) sX = 15.toFloat()
            }
            // The box sits above the tap; if it would start above the top edge it is moved to 15,
            // where it may cover the point.
            var startY = cY - (rectHeight_3 + 15 * 2 ) //开始位置
            //点击处已经超出最上侧
            if(startY<0){
                startY =  15.toFloat()
            }
            //画背景
            paint.setShadowLayer(5f, 0f, 0f, Color.GRAY)
            paint.color = Color.WHITE
            canvas.drawRoundRect(sX, startY, sX+maxWidth_2, startY+rectHeight_3, 15f, 15f, paint)

            //画文字
            paint.setShadowLayer(0f, 0f, 0f, Color.WHITE)
            paint.color = Color.BLACK
            paint.textAlign = Paint.Align.LEFT

            //画x轴内容
            for(xStr in xList_2){
                startY += xStr.height
                canvas.drawText(xStr.value, sX+15, startY, paint)
            }
            //画长条目内容
            for(i in markerDrawEntityList.indices){
                val itemList = markerDrawEntityList[i] //长条目
                //画颜色
                paint.color = ChartsUtils.lineColors[i%ChartsUtils.LINE_COLOR_COUNT]
                //画y轴内容
                if(itemList.nameList!!.size>1){
                    canvas.drawText(itemList.value, sX+maxWidth_2-15-itemList.width,  startY+itemList.nameListHeight/2+itemList.height/2, paint)
                }else{
                    canvas.drawText(itemList.value, sX+maxWidth_2-15-itemList.width,  startY+itemList.nameListHeight, paint)
                }
                //画yName轴内容
                for(i2 in 0 until itemList.nameList!!.size){
                    val yName = itemList.nameList!![i2]
                    startY += yName.height
                    canvas.drawText(yName.value, sX+15, startY, paint)
                }
            }
            canvas.restore()
        }

    }
    /**
     * 判断str宽度是否大于指定宽度，如果大于，进行换行，返回分段的str集合
     *
     * @param text  String 要检测的String
     * @param mW float 最大宽度
     * @return 分段后的str集合
     */
    private fun checkWidth(paint: Paint, text: String, mW: Float): ArrayList<String> {
        // Greedy per-character wrap. For example, with "abcd", 10 px per char and mW 25: "ab"
        // fits, "abc" overflows, so "ab" closes a line and "c" starts the next, giving
        // ["ab","cd"].
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        val rectWidth = rect.width()
        val checkList = ArrayList<String>()
        if (rectWidth > mW) {//长度大于最大宽度
            var s = ""
            var s1 = ""
            var i = 0
            for (c in text.toCharArray()) {
                s += c
                paint.getTextBounds(s, 0, s.length, rect)
                // The last prefix that fit (s1) becomes a line, and the overflowing character
                // begins the next. If that character is the last one, it is added as its own line.
                if (rect.width() > mW) {//字符长度超过y宽度，不进行添加，另起一行
                    checkList.add(s1)
                    s = c.toString()
                    s1 = ""
                    if (i == text.length - 1) {//最后一个字符了，将剩余内容添加进去
                        checkList.add(s)
                    }
                } else {
                    s1 = s
                    if (i == text.length - 1) {//最后一个字符了，将s1添加进去
                        checkList.add(s1)
                    }
                }
                i++
            }
        } else {//小于等于最大宽度，直接添加
            // Text that already fits is returned unchanged as a single element, so callers test
            // size > 1 to detect wrapping.
            checkList.add(text)
        }
        return checkList
    }

}
