/*
 * Shows the images of one PhotoAlbumBean in a RecyclerView and forwards taps to the hosting
 * PhotoAlbumActivity. newInstance stores the album in a field, and initView attaches the lazily
 * created adapter, adds spacing, registers both click listeners and then loads the images. A plain
 * item click goes to selPhoto and the more action goes to showPhoto. Both are skipped when the
 * host is a different activity.
 */
package com.obmeren.qr.whiz.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.obmeren.qr.whiz.adapter.PhotoAlbumAdapter
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.PhotoAlbumBean
import com.obmeren.qr.whiz.ui.activity.PhotoAlbumActivity
import dallatix.FragmentPhotoAlbumBinding

class PhotoAlbumFragment : BaseFragment<FragmentPhotoAlbumBinding>() {

    /**
     * Assigned by newInstance rather than passed as arguments. If it is null, the adapter is never
     * filled.
     */
    var photoAlbumBean: PhotoAlbumBean?=null
    private val photoAlbumAdapter:PhotoAlbumAdapter by lazy {
        PhotoAlbumAdapter()
    }

    companion object {
        fun newInstance(album:PhotoAlbumBean) =
            PhotoAlbumFragment().apply {
                this.photoAlbumBean=album
            }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhotoAlbumBinding {
        return FragmentPhotoAlbumBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = photoAlbumAdapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
        // The listeners are registered before the data arrives, so items are clickable as soon as
        // they appear.
        photoAlbumAdapter.setOnItemClickListener {
            (activity as? PhotoAlbumActivity)?.let { activity->
                activity.selPhoto(it)
            }
        }
        photoAlbumAdapter.setOnMoreClickListener {
            (activity as? PhotoAlbumActivity)?.let { activity->
                activity.showPhoto(it)
            }
        }
        photoAlbumBean?.let {
            photoAlbumAdapter.updateItems(it.images)
        }
    }

    /**
     * Each item gets a 2.5 dp margin on every side, which leaves 5 dp between neighbours. The
     * spacing matches the coupon list's decoration.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        private val space = ConvertUtils.dp2px(2.5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = space
            outRect.right = space
            outRect.top = space
            outRect.bottom = space
        }
    }
}
