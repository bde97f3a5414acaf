package viewcompat

import wrappers.Holder

/** Content that a view receives; [holder] holds the platform's ContentInfo. */
class ContentPayload(val holder: Holder)
