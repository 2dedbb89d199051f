/*
 * Locates the workspace whose items contain a given resource id.
 */
package nl.syrorix.helper

import nl.syrorix.webservice.model.WorkSpaceResponse

object DataHelper {
    /**
     * Returns the first matching index, using a case-sensitive match; with no match, it returns
     * workSpaces.size.
     */
    fun getPositionOfWorkSpace(workSpaces: ArrayList<WorkSpaceResponse.Data>, workSpaceItemId: String): Int {
        workSpaces.forEachIndexed { index, data ->
            data.items?.forEach { item ->
                if(item?.resourceId.equals(workSpaceItemId, false)) {
                    return index
                }
            }
        }
        return workSpaces.size
    }

}
