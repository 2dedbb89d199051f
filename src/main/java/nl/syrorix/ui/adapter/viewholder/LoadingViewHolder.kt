/*
 * Holds a loading placeholder row; filling it stores the item and leaves its view untouched.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View

import nl.syrorix.webservice.model.ArticleResponse

class LoadingViewHolder(itemView: View) : BaseViewHolder<ArticleResponse.Data.Item>(itemView)
{

    override fun fillItemView()
    {

    }

}
