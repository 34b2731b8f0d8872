package apimodel

// Request and response bodies of the video back end (network2.VideoApi, network2.AuthApi).

class NonceRequest

class NonceResponse

class ReferenceDataResponse

class PlayEventRequest

class VideosResponse

class VideoResponse

class VideoCollectionsResponse

class VideoCategoriesResponse
