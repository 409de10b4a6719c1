/*
 * Scales PDF page sizes to a view according to a fit policy. The constructor fits the original
 * page and the thumbnail page once and stores the scale ratios. calculatePageSize reuses those
 * ratios for any other page, or fits each page to the whole view when fitEachPage is set. The
 * getters return the sizes fixed at construction.
 */
package pdf.layout;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;

import com.shockwave.pdfium.util.SizeF;

public class PageSizeCalculator
{
	private FitPolicy fitPolicy;

	private final Size originalSize;

	private final Size thumbnailSize;

	private final Size viewSize;

	private SizeF fittedPageSize;

	private SizeF fittedThumbnailSize;

	private float widthRatio;
	private float heightRatio;

	private boolean fitEachPage;

	public PageSizeCalculator(FitPolicy fitPolicy, Size originalSize, Size thumbnailSize, Size viewSize, boolean fitEachPage)
	{
		this.fitPolicy = fitPolicy;
		this.originalSize = originalSize;
		this.thumbnailSize = thumbnailSize;
		this.viewSize = viewSize;
		this.fitEachPage = fitEachPage;
		calculateSizes();
	}

	private void calculateSizes()
	{
		switch(fitPolicy)
		{
			// HEIGHT sets only heightRatio and the default branch sets only widthRatio. The other
			// ratio stays 0, and calculatePageSize never reads it for that policy.
			case HEIGHT:
				fittedThumbnailSize = fitHeight(thumbnailSize, viewSize.getHeight());
				heightRatio = fittedThumbnailSize.getHeight()/thumbnailSize.getHeight();
				// The original page gets the thumbnail's scale rather than the view height. With a
				// view height of 1000, a 200x400 thumbnail gives a ratio of 2.5, so a 600x800 page
				// becomes 1500x2000.
				fittedPageSize = fitHeight(originalSize, originalSize.getHeight()*heightRatio);
				break;
			case BOTH:
				// The thumbnail width is scaled by how much the original shrinks to fit the view.
				// The original is then refit using the thumbnail's height scale, and widthRatio is
				// taken from that result.
				SizeF baseOptimalSize = fitBoth(originalSize, viewSize.getWidth(), viewSize.getHeight());
				float relativeOptimalWidth = baseOptimalSize.getWidth()/originalSize.getWidth();
				fittedThumbnailSize = fitBoth(thumbnailSize, thumbnailSize.getWidth()*relativeOptimalWidth, viewSize.getHeight());
				heightRatio = fittedThumbnailSize.getHeight()/thumbnailSize.getHeight();
				fittedPageSize = fitBoth(originalSize, viewSize.getWidth(), originalSize.getHeight()*heightRatio);
				widthRatio = fittedPageSize.getWidth()/originalSize.getWidth();
				break;
			default:
				fittedPageSize = fitWidth(originalSize, viewSize.getWidth());
				widthRatio = fittedPageSize.getWidth()/originalSize.getWidth();
				fittedThumbnailSize = fitWidth(thumbnailSize, thumbnailSize.getWidth()*widthRatio);
				break;
		}
	}

	/**
	 * Tries the full width first and takes the height from the aspect ratio, rounded down. If that
	 * height is over the limit, the limit is used and the width is derived instead. For example,
	 * 600x800 into 300x300 gives a height of 400, which is too tall, so the result is 225x300.
	 */
	private SizeF fitBoth(Size size, float width, float height)
	{
		float ratio = size.getWidth()/(float)size.getHeight();
		float realWidth = width;
		float realHeight = (float)Math.floor(realWidth/ratio);
		if(realHeight > height)
		{
			realHeight = height;
			realWidth = (float)Math.floor(realHeight*ratio);
		}
		return new SizeF(realWidth, realHeight);
	}

	private SizeF fitHeight(Size size, float height)
	{
		float ratio = size.getHeight()/(float)size.getWidth();
		float realWidth = (float)Math.floor((height/ratio));
		return new SizeF(realWidth, height);
	}

	private SizeF fitWidth(Size size, float width)
	{
		float ratio = size.getWidth()/(float)size.getHeight();
		float realHeight = (float)Math.floor((width/ratio));
		return new SizeF(width, realHeight);
	}

	public SizeF calculatePageSize(Size size)
	{
		// A page with a zero or negative side gets 0x0 and is not fitted.
		if(size.getWidth() <= 0 || size.getHeight() <= 0) return new SizeF(0, 0);
		// Without fitEachPage the target is the page's own size times the stored ratio, so all
		// pages share one scale. With fitEachPage, every page is fit to the full view.
		float viewWidth = fitEachPage ? viewSize.getWidth() : size.getWidth()*widthRatio;
		float viewHeight = fitEachPage ? viewSize.getHeight() : size.getHeight()*heightRatio;
		switch(fitPolicy)
		{
			case HEIGHT:
				return fitHeight(size, viewHeight);
			case BOTH:
				return fitBoth(size, viewWidth, viewHeight);
			default:
				return fitWidth(size, viewWidth);
		}
	}

	public SizeF getFittedThumbnailSize()
	{
		return fittedThumbnailSize;
	}

	public SizeF getFittedPageSize()
	{
		return fittedPageSize;
	}

}
