package media

/** A video file of the picker (the name its lambdas use for model.Video). */
typealias MediaFile = model.Video

/** A folder of the picker (the name its lambdas use for model.Folder). */
typealias MediaFolder = model.Folder
