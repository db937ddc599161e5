package adapters;

/** The note editor's attachments adapter: a field nothing assigns; the content blocks hold attachments. */
public final class AttachmentsAdapter {
}
