/*
 * Declares callbacks for picking a file from the camera, gallery or files, or cancelling.
 */
package customers.ixnerio.com.core.Views.Interfaces

interface GetFileUtilInterface {
  fun cancel()

  fun fromCamera()

  fun fromGallery()

  fun fromFiles()
}
