package pl.tellarel.activity;

class SparringPhotoUploadCallback implements c.c.a.b.g<String> {
    final SparringPhotoListener owner;

    SparringPhotoUploadCallback(SparringPhotoListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Exception ex, String result) {
        // Reopens the sparring page with this sparring's id, whether the upload failed or
        // succeeded.
        this.owner.activity.displayViewPage("sparing.html?uploadedPhoto=" + this.owner.sparringId, true);
    }
}
