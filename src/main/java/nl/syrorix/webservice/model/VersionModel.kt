/*
 * Pairs a version name and article id with a selection flag and its article item.
 */
package nl.syrorix.webservice.model

class VersionModel(var versionName: String, var articleId: String, var selected: Boolean, var article : ArticleResponse.Data.Item) {}
