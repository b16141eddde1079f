/*
 * Draws a fixed string as a Drawable in black, anti-aliased 16-pixel text. Alpha and color filter
 * changes are applied to the same Paint that does the drawing.
 */
package com.example.itstym.perbmember.Login

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ConvertStingtoDrawable (private val text:String):Drawable(){

    private val paint: Paint = Paint()
    init {
        paint.color = Color.BLACK
        paint.textSize = 16.toFloat()
        paint.isAntiAlias=true
        paint.textAlign = Paint.Align.LEFT
    }

    override fun draw(canvas: Canvas) {
        // The text starts at the left edge with its baseline at y 6 and does not use the
        // drawable's bounds.
        canvas.drawText(text,0.toFloat(),6.toFloat(),paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter=cf
    }

    override fun getOpacity(): Int=PixelFormat.TRANSLUCENT

}
