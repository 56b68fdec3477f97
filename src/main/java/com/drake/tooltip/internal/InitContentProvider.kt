/*
 * Declares a ContentProvider whose only real work is storing the Application in
 * ToastConfig.application when the provider is created, so the toast helpers have a context
 * without an explicit init call. All query and update methods are stubs returning null or 0.
 */
package com.drake.tooltip.internal

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.drake.tooltip.ToastConfig

/**
 * 初始化上下文提供者
 *
 * 用于获取到 `Application`
 */
internal class InitContentProvider : ContentProvider() {

    /**
     * Providers are created before Application.onCreate runs. If the context is not an
     * Application, nothing is stored.
     */
    override fun onCreate(): Boolean {
        (context?.applicationContext as? Application)?.let { ToastConfig.application = it }
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
