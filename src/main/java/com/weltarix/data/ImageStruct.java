/*
 * Defines the data exchanged in an image-recognition round trip. ImageRequest holds a JPEG buffer
 * with a service bitmask, session, timestamp and region of interest, and writes them as a
 * multipart/form-data body. ImageResult parses an XML reply into point, rectangle, quadrilateral,
 * face, hotspot, hand and head lists: parseXML walks the XML with a pull parser and hands each
 * element's attributes to the matching nested type's parseXMLAttr. Results can then be cloned with
 * deepCopy or appended into another with combine. Two static values, a local directory and a
 * fallback bitmap, are shared by every instance; HotSpot reads them when it builds local file
 * paths and loads images.
 */
package com.weltarix.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Xml;

import com.weltarix.utils.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ImageStruct
{
	/**
	 * Log tag passed to LogManager by the parsing code below.
	 */
	protected static final String TAG = "ImageStruct";

	// 默认的保存目录
	protected static String mLocalDir = null;
	
	// 默认图片，display需要显示图片时使用
	protected static Bitmap mDefaultBitmap = null;
	
	/**
	 * No separator is added later: getLocalPath appends either the slash-led last segment of a
	 * name or the whole name, so a directory given without a trailing slash is joined directly to
	 * names that contain no slash.
	 */
	public static void setLocalDir(String localDir)
	{
		mLocalDir = localDir;
	}
	
	public static String getLocalDir()
	{
		return mLocalDir;
	}
	
	/**
	 * The same Bitmap object is handed to every caller of getImageBitmap whose file is missing, so
	 * all of them hold one shared instance.
	 */
	public static void setDefaultBitmap(Bitmap bitmap)
	{
		mDefaultBitmap = bitmap;
	}

	public static Bitmap getDefaultBitmap()
	{
		return mDefaultBitmap;
	}
	
	/**
	 * Resets both static values, so HotSpot path methods and getImageBitmap see null afterwards;
	 * the bitmap reference is only dropped here, never recycled.
	 */
	public static void cleanUp()
	{
		mLocalDir = null;
		mDefaultBitmap = null;
	}
	
	/**
	 * Nine integer properties of an image and its analysis, filled from a flat int array; the
	 * fields are public and setInfo assigns them directly.
	 */
	public static class ImageInfo
	{
		public int mHeight;
		public int mWidth;
		public int mInputDatasize;
		public int mInputWidthstep;
		public int mDisplayDatasize;
		public int mDisplayWidthstep;
		public int mFeatureDim;
		public int mNumPersons;
		public int mNumFaces;
		
		/**
		 * Package-private; zeroes every field explicitly, matching the Java defaults that the
		 * array constructor also leaves in place when its array is too short.
		 */
		ImageInfo()
		{
			mHeight = 0;
			mWidth = 0;
			mInputDatasize = 0;
			mInputWidthstep = 0;
			mDisplayDatasize = 0;
			mDisplayWidthstep = 0;
			mFeatureDim = 0;
			mNumPersons = 0;
			mNumFaces = 0;
		}
		
		/**
		 * All fields keep the default 0 when infoArray has fewer than nine elements, because
		 * setInfo then assigns nothing; a null array throws NullPointerException at the length
		 * check.
		 */
		public ImageInfo(int[] infoArray)
		{ 
			setInfo(infoArray);
		}
		
		public void setInfo(int[] infoArray)
		{
			// Elements past index 8 are ignored. The array order differs from the field
			// declaration order: width comes before height, and each widthstep precedes its
			// datasize, so {640, 480, 1920, 921600, ...} gives mWidth 640 and mInputDatasize
			// 921600.
			if ( infoArray.length >= 9)
			{
				mWidth = infoArray[0];
				mHeight = infoArray[1];
				mInputWidthstep = infoArray[2];
				mInputDatasize = infoArray[3];
				mDisplayWidthstep = infoArray[4];
				mDisplayDatasize = infoArray[5];
				mFeatureDim = infoArray[6];
				mNumFaces = infoArray[7];
				mNumPersons = infoArray[8];
			}
		}
	}
		
	
	/**
	 * Base for requests and results: a name, a timestamp where -1 marks unset, and a lighting
	 * value where -1 marks unset.
	 */
	public static class ImageItem
	{
		protected String mName;
		public long mTimeStamp;
	    public float mLighting = -1; //整图明暗
		
		ImageItem()
		{
			mName="";
			mTimeStamp = -1;
			mLighting = -1;
		}
		
		/**
		 * Does not touch mLighting, which keeps its field initializer value of -1.
		 */
		ImageItem(String name, long timeStamp)
		{
			mName=name;
			mTimeStamp = timeStamp;
		}
		
		/**
		 * Name and timestamp are always set together; combine later treats a timestamp greater
		 * than zero as the sign that both should be taken.
		 */
		public void setName(String name, long timeStamp)
		{
			mName=name;
			mTimeStamp = timeStamp;
		}
		
		public String getName()
		{
			return mName;
		}
		
		public long getTimeStamp()
		{
			return mTimeStamp;
		}
	
        public void setLighting(float lighting)
        {
            mLighting = lighting;
        }
        
        public float getLighting()
        {
            return mLighting;
        }
	}
	
	/**
	 * An outgoing request: service flags, session, region of interest and a growable JPEG byte
	 * buffer, which outputHttp serializes together with the fields into one multipart body.
	 */
	public static class ImageRequest extends ImageItem
	{
		//Request service type
	    public static final int SERVICE_TYPE_DEFAULT               = 0;
	    
	    /**
	     * Each type below is a separate bit, so several can be OR-ed into one mServiceType; SAVE |
	     * RETRIEVE is 0x009, which outputHttp sends as the decimal text 9. DEFAULT is zero and
	     * sets no bit.
	     */
	    public static final int SERVICE_TYPE_SAVE                  = 0x001; //保存
	    public static final int SERVICE_TYPE_RFACEGA               = 0x002; //人脸年龄性别检测
	    public static final int SERVICE_TYPE_LFACEGA               = 0x004; //人脸年龄性别检测

	    public static final int SERVICE_TYPE_RETRIEVE              = 0x008; //检索
	    public static final int SERVICE_TYPE_REGISTER              = 0x010; //注册
	    public static final int SERVICE_TYPE_RFACERECOG            = 0x020; //人脸对比
	    public static final int SERVICE_TYPE_LFACERECOG            = 0x040; //人脸识别

	    public static final int SERVICE_TYPE_LFACEDETECT           =  0x080; //检测人脸位置
	    public static final int SERVICE_TYPE_LFACEBUILDIN          =  0x0100; //人脸识别（内置）
	    public static final int SERVICE_TYPE_LGESTUREDETECT        =  0x0200; //手势检测
	    public static final int SERVICE_TYPE_LGESTURETRACK         =  0x0400; //手势跟踪
	    
	    /**
	     * Whatever int is stored here is sent unchanged; nothing restricts it to the defined
	     * flags.
	     */
	    protected int mServiceType;
		/**
		 * -1 until setImageRequest or the full constructor supplies a value.
		 */
		protected long mSessionID;
	    /**
	     * The four edges are sent as separate form fields; neither the constructors nor setROI
	     * check that left <= right or top <= bottom.
	     */
	    protected int mROI_left, mROI_top, mROI_right, mROI_bottom;
	    /**
	     * Owned by the request and reused across images: clear() rewinds it, and getJpgBuffer
	     * hands out the live stream, not a copy, so bytes written through it are exactly what
	     * outputHttpImage sends.
	     */
	    protected ByteArrayOutputStream mJpgBuffer;
	    protected String mImageUrl;
	    protected String mImageDesc;
	    
	    /**
	     * Only the initial capacity of the byte buffer; ByteArrayOutputStream grows past it as
	     * needed.
	     */
	    protected static final int DEFAULT_JPG_BUFFER_SIZE   = 60000;

	    /**
	     * Package-private; the timestamp stays -1 and the name empty, both from the ImageItem
	     * constructor.
	     */
	    ImageRequest()
	    {
			super();
			mServiceType = 0;	
			mSessionID = -1;
		    mJpgBuffer = new ByteArrayOutputStream(DEFAULT_JPG_BUFFER_SIZE);
		    mROI_left = mROI_top = mROI_right = mROI_bottom = 0;
		    mImageUrl = "";
		    mImageDesc = "";
	    }
		
	    /**
	     * bufSize can only raise the initial capacity. 100000 gives a 100000-byte buffer, while
	     * 1000, 0 or a negative value all fall back to 60000, which also keeps a negative size
	     * away from the ByteArrayOutputStream constructor.
	     */
	    ImageRequest(int bufSize)
	    {
			super();
			mServiceType = 0;
			mSessionID = -1;
			if (bufSize > DEFAULT_JPG_BUFFER_SIZE)
			{
			    mJpgBuffer = new ByteArrayOutputStream(bufSize);
			}
			else
			{
			    mJpgBuffer = new ByteArrayOutputStream(DEFAULT_JPG_BUFFER_SIZE);
			}
		    mROI_left = mROI_top = mROI_right = mROI_bottom = 0;
		    mImageUrl = "";
		    mImageDesc = "";
	    }
			
	    /**
	     * The name is set to empty text here; the timestamp comes from the caller, and the buffer
	     * starts at the default capacity.
	     */
	    ImageRequest(
	    				int serviceType,
						long sessionID,
						long timeStamp,
						int roi_left, int roi_top, int roi_right, int roi_bottom)
	    {
			super("",timeStamp);
		    mImageUrl = "";
		    mImageDesc = "";
			mServiceType = serviceType;
			mSessionID = sessionID;
		    mJpgBuffer = new ByteArrayOutputStream(DEFAULT_JPG_BUFFER_SIZE);
		    mROI_left = roi_left;
		    mROI_top = roi_top;
		    mROI_right = roi_right;
		    mROI_bottom = roi_bottom;
	    }
	    
	    /**
	     * reset keeps the allocated array, so a buffer that once grew stays large; only the count
	     * returns to zero, and the next image is written from the start. Service type, ROI and
	     * side info are left untouched.
	     */
	    public void clear()
	    {
		    mJpgBuffer.reset();
	    }
    
	    public void setServiceType(int serviceType)
	    {
	    	mServiceType = serviceType;
	    }
	    
	    /**
	     * Sets the inherited mTimeStamp directly; the name is left as it was.
	     */
	    public void setImageRequest(long sessionID, long timeStamp)
		{
			mSessionID = sessionID;
			mTimeStamp = timeStamp;
		}
	    
		public void setROI(int roi_left, int roi_top, int roi_right, int roi_bottom)
		{
		    mROI_left = roi_left;
		    mROI_top = roi_top;
		    mROI_right = roi_right;
		    mROI_bottom = roi_bottom;
		}
		
		/**
		 * Both values must be non-null when outputHttp runs, since DataOutputStream.writeBytes
		 * reads the length of its argument.
		 */
		public void setSideInfo(String imageUrl, String imageDesc)
		{
			mImageUrl = imageUrl;
			mImageDesc = imageDesc;
		}
		
		public ByteArrayOutputStream getJpgBuffer()
		{
			return mJpgBuffer;
		}
		
		/**
		 * Writes nine text parts in a fixed order, then the image part, then the closing
		 * delimiter. Per multipart/form-data, that delimiter is the boundary with two dashes
		 * before and two after. The caller supplies the boundary and must declare the same one in
		 * its Content-Type header. The stream is flushed but not closed, so the caller still owns
		 * it.
		 */
		public void outputHttp(DataOutputStream request, String boundary) throws IOException
		{
			outputHttpField(request, boundary, "serviceType", Integer.toString(mServiceType));
			outputHttpField(request, boundary, "sessionID", Long.toString(mSessionID));
			outputHttpField(request, boundary, "timeStamp", Long.toString(mTimeStamp));
			outputHttpField(request, boundary, "roiLeft", Integer.toString(mROI_left));
			outputHttpField(request, boundary, "roiTop", Integer.toString(mROI_top));
			outputHttpField(request, boundary, "roiRight", Integer.toString(mROI_right));
			outputHttpField(request, boundary, "roiBottom", Integer.toString(mROI_bottom));
			outputHttpField(request, boundary, "imageUrl", mImageUrl);
			outputHttpField(request, boundary, "imageDesc", mImageDesc);
			
			outputHttpImage(request, boundary);
			
            // This closing line must come last: the receiver treats anything written after it as
            // outside the form body.
            request.writeBytes("--" + boundary + "--" + "\r\n");
            request.flush();
		}
	
		/**
		 * Each part is a delimiter line, a Content-Disposition header, a blank line and the raw
		 * value, each ended with CRLF. writeBytes keeps only the low eight bits of each char, so a
		 * value arrives unchanged only if every char is below 256. A value that contains the
		 * boundary text would split the part.
		 */
		protected void outputHttpField(DataOutputStream request, String boundary, String name, String value) throws IOException
		{
            request.writeBytes("--" + boundary + "\r\n");
            request.writeBytes("Content-Disposition: form-data; name=\"" + name +"\"" + "\r\n");
            request.writeBytes("\r\n");
            request.writeBytes(value);
            request.writeBytes("\r\n");
            // Flushing after every part pushes it through any buffering in the underlying stream
            // as soon as it is built.
            request.flush();
		}
		
		/**
		 * The image is always sent as a part named image with a fixed file name, even when the
		 * buffer is empty; that part then carries zero content bytes.
		 */
		protected void outputHttpImage(DataOutputStream request, String boundary) throws IOException
		{
            request.writeBytes("--" + boundary + "\r\n");
            request.writeBytes("Content-Disposition: form-data; name=\"image\"; filename=\"image.jpg\"" + "\r\n");
            request.writeBytes("Content-Type: application/octet-stream" + "\r\n");
			request.writeBytes("\r\n");
            // toByteArray returns a copy of the buffer contents, so size() equals its length and
            // the write sends every byte written since the last clear().
            request.write(getJpgBuffer().toByteArray(), 0, getJpgBuffer().size());
			request.writeBytes("\r\n");
			request.flush();
		}
		
	}
	
	/**
	 * A parsed reply. Every list starts null and is created on demand by parseXML, deepCopy or
	 * combine, so readers must check for null. clear() empties the lists but keeps their
	 * instances; only mListPoint goes back to null.
	 */
	public static class ImageResult extends ImageItem
	{
		/**
		 * Event codes carried by HandRect.mMouseEvent. Apart from MouseNullEvent, each is a
		 * distinct power of two and can be tested with a bit mask. The values are not in numeric
		 * order: up is 4 and down is 8.
		 */
		public static final int MouseNullEvent                     = 0;         //null
		public static final int MouseClickEvent                    = 1;         //click
		public static final int MouseLeftButtonDownEvent           = 8;         //down
		public static final int MouseLeftButtonUpEvent             = 4;         //up
		public static final int MousePageLeftEvent                 = 16;        //page to left
		public static final int MousePageRightEvent                = 32;        //page to right
		public static final int MouseDragLeftEvent                 = 4096;      //drag to left
		public static final int MouseDragRightEvent                = 8192;      //drag to right
		public static final int MouseDragUpEvent                   = 16384;     //drag up
		public static final int MouseDragDownEvent                 = 32768;     //drag down
		public static final int MouseDragDownTick                  = 65536;     //drag down and ticked
		public static final int MouseDragDownCircle                = 131072;    //drag down and circled
		public static final int MouseDragDownBack                  = 262144;    //drag down and back
		public static final int MouseLeftButtonKeepDown            = 1048576;   //down and keep
		public static final int MouseOutOfROIEvent                 = 512;       //out of roi
		public static final int MouseMoveEvent                     = 1024;      //move
		public static final int MouseHandWaving                    = 2048;
				
		/**
		 * Flat array of coordinates, x then y for each point: points (3,4) and (5,6) are stored as
		 * {3,4,5,6}, so the length is twice the point count.
		 */
		public int[] mListPoint;
		/**
		 * ArrayLists, so parseXML can pre-size them with ensureCapacity from a cnt attribute.
		 */
		public ArrayList<Rectangle> mListRect;
		public ArrayList<Quadangle> mListQuad;
		public ArrayList<FaceRect> mListFace;
		public ArrayList<HotSpot> mListHotSpot;
		public ArrayList<HandRect> mListHand;
		public ArrayList<HeadRect> mListHead;

		/**
		 * Name empty, timestamp -1, and all lists null until filled.
		 */
		public ImageResult()
		{
			super();
		}
		
		public ImageResult(String name, long stamp)
		{
			super(name, stamp);
		}
		
		/**
		 * Called first by both parseXML and deepCopy. Because list instances survive, a list that
		 * was ever created stays non-null. mLighting returns to -1, but name and timestamp are
		 * kept.
		 */
		public void clear()
		{
		    if (mListPoint != null)
		    {
		        mListPoint = null;
		    }
			
			if (mListRect != null)
			{
				mListRect.clear();
			}
			
			if (mListQuad != null)
			{
			    mListQuad.clear();
			}

			if (mListFace != null)
			{
				mListFace.clear();
			}
			
			if (mListHotSpot != null)
			{
				mListHotSpot.clear();
			}
			
			if (mListHand != null)
			{
				mListHand.clear();
			}
			
			if (mListHead != null)
			{
				mListHead.clear();
			}
			
		    mLighting = -1;

		}
		
		/**
		 * Replaces this result with copies from crect. Name, timestamp and lighting are taken as
		 * they are, and each element is rebuilt through its copy constructor, so later edits to
		 * one result's rectangles do not reach the other. A list that is null in crect is left
		 * empty here, not null, when this result had already created it. FaceRect copies still
		 * share their landmark lists with crect.
		 */
		public void deepCopy(ImageResult crect)
		{
		    clear();
		    
			mName = crect.mName;
			mTimeStamp = crect.mTimeStamp;
			mLighting = crect.mLighting;
			
		    if (crect.mListPoint != null)
		    {
		        // A new array of the same length, so the two results never share point storage.
		        mListPoint = new int[crect.mListPoint.length];
		        System.arraycopy(crect.mListPoint, 0, mListPoint, 0, mListPoint.length);
		    }
		    
			if (crect.mListRect != null)
			{
			    // clear() above has already emptied this list; the branch matters only when this
			    // result has no list yet and must create one.
			    if (mListRect != null)
			    {
			    	mListRect.clear();
			    }
			    else
			    {
			    	mListRect = new ArrayList<Rectangle>();
			    }
			    
				for(Rectangle rect : crect.mListRect)
				{
				    Rectangle newRect = new Rectangle(rect);
				    mListRect.add(newRect);
				}
			}

			if (crect.mListQuad != null)
			{
			    if (mListQuad != null)
			    {
			    	mListQuad.clear();
			    }
			    else
			    {
			    	mListQuad = new ArrayList<Quadangle>();
			    }
			    
				for(Quadangle rect : crect.mListQuad)
				{
				    Quadangle newRect = new Quadangle(rect);
				    mListQuad.add(newRect);
				}
			}

			if (crect.mListFace != null)
			{
			    if (mListFace != null)
			    {
			        mListFace.clear();
			    }
			    else
			    {
			    	mListFace = new ArrayList<FaceRect>();
			    }
			    
				for(FaceRect rect : crect.mListFace)
				{
				    FaceRect newRect = new FaceRect(rect);
				    mListFace.add(newRect);
				}
			}
			
			if (crect.mListHotSpot != null)
            {
                if (mListHotSpot != null)
                {
                    mListHotSpot.clear();
                }
                else
                {
                	mListHotSpot = new ArrayList<HotSpot>();
                }
                
                for(HotSpot rect : crect.mListHotSpot)
                {
                    HotSpot newRect = new HotSpot(rect);
                    mListHotSpot.add(newRect);
                }
            }
			
			if (crect.mListHand != null)
            {
                if (mListHand != null)
                {
                    mListHand.clear();
                }
                else
                {
                	mListHand = new ArrayList<HandRect>();
                }
                
                for(HandRect rect : crect.mListHand)
                {
                    HandRect newRect = new HandRect(rect);
                    mListHand.add(newRect);
                }
            }
			
			if (crect.mListHead != null)
            {
                if (mListHead != null)
                {
                    mListHead.clear();
                }
                else
                {
                	mListHead = new ArrayList<HeadRect>();
                }
                
                for(HeadRect rect : crect.mListHead)
                {
                    HeadRect newRect = new HeadRect(rect);
                    mListHead.add(newRect);
                }
            }
		}
		
		/**
		 * Appends crect's contents after this result's own instead of replacing them: each element
		 * is copied and added to the end of the matching list, which is created if absent.
		 * mLighting is left unchanged. Passing this object itself as crect throws
		 * ConcurrentModificationException as soon as a non-empty list is iterated while being
		 * appended to.
		 */
		public void combine(ImageResult crect)
		{
		    // A timestamp of zero or below in crect carries no identity, so name and timestamp
		    // stay. This result at 100 merged with crect at -1 keeps 100, while crect at 250
		    // replaces both name and timestamp.
		    if (crect.mTimeStamp > 0)
		    {
		        mName = crect.mName;
		        mTimeStamp = crect.mTimeStamp;
		    }	
		    
		    if (crect.mListPoint != null)
		    {
		        if (mListPoint == null)
		        {
		            mListPoint = new int[crect.mListPoint.length];
		            System.arraycopy(crect.mListPoint, 0, mListPoint, 0, mListPoint.length);
		        }
		        else
		        {
		            // Concatenation keeps the x,y pairing because both arrays hold whole pairs:
		            // {1,2} combined with {3,4,5,6} gives {1,2,3,4,5,6}.
		            int[] tmpList = new int[mListPoint.length + crect.mListPoint.length];
		            System.arraycopy(mListPoint, 0, tmpList, 0, mListPoint.length);
		            System.arraycopy(crect.mListPoint, 0, tmpList, mListPoint.length, crect.mListPoint.length);
		            mListPoint = tmpList;
		        }
		    }
		    
			if (crect.mListRect != null)
			{
				if (mListRect == null)
				{
					mListRect = new ArrayList<Rectangle>();
				}
				
				for(Rectangle rect : crect.mListRect)
                {
				    Rectangle newRect = new Rectangle(rect);
                    mListRect.add(newRect);
                }
			}
			
			if (crect.mListQuad != null)
			{
				if (mListQuad == null)
				{
					mListQuad = new ArrayList<Quadangle>();
				}
				
				for(Quadangle rect : crect.mListQuad)
                {
				    Quadangle newRect = new Quadangle(rect);
                    mListQuad.add(newRect);
                }
			}
			
			if (crect.mListFace != null)
			{
			    if (mListFace == null)
			    {
			    	mListFace = new ArrayList<FaceRect>();
			    }
			    
				for(FaceRect rect : crect.mListFace)
				{
				    FaceRect newRect = new FaceRect(rect);
				    mListFace.add(newRect);
				}
			}
			
			if (crect.mListHotSpot != null)
            {
                if (mListHotSpot == null)
                {
                	mListHotSpot = new ArrayList<HotSpot>();
                }
                
                for(HotSpot rect : crect.mListHotSpot)
                {
                    HotSpot newRect = new HotSpot(rect);
                    mListHotSpot.add(newRect);
                }
            }
			
			if (crect.mListHand != null)
            {
                if (mListHand == null)
                {
                	mListHand = new ArrayList<HandRect>();
                }
                
                for(HandRect rect : crect.mListHand)
                {
                    HandRect newRect = new HandRect(rect);
                    mListHand.add(newRect);
                }
            }
			
			if (crect.mListHead != null)
            {
                if (mListHead == null)
                {
                	mListHead = new ArrayList<HeadRect>();
                }
                
                for(HeadRect rect : crect.mListHead)
                {
                    HeadRect newRect = new HeadRect(rect);
                    mListHead.add(newRect);
                }
            }
		}
		
		/**
		 * Convenience for a whole reply held in memory; it goes through the Reader overload, which
		 * also closes the StringReader.
		 */
		public void parseXML(String xmlResult)
		{
			parseXML(new StringReader(xmlResult));
		}
		
		/**
		 * Drives a pull parser over the reply, one event at a time. Container tags such as
		 * listRect prepare the matching list, and the element tags inside them (Rect, Face, Hand
		 * and so on) each build one object from their attributes and add it. Tags are matched
		 * case-insensitively, and unknown tags are skipped. Elements are handled by name alone, so
		 * nesting is never checked.
		 */
		public void parseXML(Reader reader)
		{
			// Starts from an emptied result so a reused object does not keep the previous reply.
			// Because clear keeps list instances, a Rect, Face or other element outside its
			// container is still collected when an earlier call created that list; only Point is
			// dropped in that case, because mListPoint is null.
			clear();
			
			XmlPullParser parser=Xml.newPullParser(); 
			
			try
			{
				parser.setInput(reader);
				int eventType = parser.getEventType();
				
				// Write position into mListPoint, counted in ints, two per point; reset at every
				// listPoint tag.
				int offset = 0;
				
				// Each pass handles the current event and then calls next(); all building happens
				// on START_TAG events.
				while (eventType != XmlPullParser.END_DOCUMENT)
				{
					switch (eventType)
					{
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
						{
							String tagName = parser.getName();
							// The root tag's attributes set the result's name, timestamp and
							// lighting.
							if (tagName.equalsIgnoreCase("imageResult"))
							{
								parseXMLAttr(parser);
							}
							else if (tagName.equalsIgnoreCase("listPoint"))
							{
								int num = parser.getAttributeCount();
								offset = 0;
								// The cnt value itself is never read. A lone cnt attribute starts
								// an empty array, and any other attribute layout starts a two-int
								// array; in both cases the Point branch grows the array one pair
								// at a time.
								if (num != 1)
								{
								    mListPoint = new int[2];
								}
								else
								{
									if (parser.getAttributeName(0).equalsIgnoreCase("cnt"))
								    {
										// the array grows with each Point element that is read
										mListPoint = new int[0];
								    	
								    }
									else
									{
										mListPoint = new int[2];
									}
								}
								
								LogManager.d(TAG, "listPoint: " + Integer.toString(num));
							}
							else if (tagName.equalsIgnoreCase("listRect"))
							{
								if (mListRect != null)
								{
									mListRect.clear();
								}
								else
								{
									mListRect = new ArrayList<Rectangle>();
								}
							
								
								// A lone cnt attribute only pre-sizes the list with
								// ensureCapacity; it neither limits nor checks how many Rect
								// elements follow. A non-numeric cnt throws and ends parsing
								// through the outer catch. The Quad, Face, HotSpot and Head
								// containers below follow the same pattern.
								int num = parser.getAttributeCount();
								if (num == 1)
								{
									String name = parser.getAttributeName(0);
									if (name.equalsIgnoreCase("cnt"))
									{
										int cnt = Integer.parseInt(parser.getAttributeValue(0));
										mListRect.ensureCapacity(cnt);
									}
								}
								
								LogManager.d(TAG, "listRect: " + Integer.toString(num));
							}
	                        else if (tagName.equalsIgnoreCase("listQuad"))
	                        {
	                            if (mListQuad != null)
	                            {
	                                mListQuad.clear();
	                            }
	                            else
	                            {
	                                mListQuad = new ArrayList<Quadangle>();
	                            }

	                            int num = parser.getAttributeCount();
	                            if (num == 1)
	                            {
	                                String name = parser.getAttributeName(0);
	                                if (name.equalsIgnoreCase("cnt"))
	                                {
	                                    int cnt = Integer.parseInt(parser.getAttributeValue(0));
	                                    mListQuad.ensureCapacity(cnt);
	                                }
	                            }
	                            
	                            LogManager.d(TAG, "listQuad: " + Integer.toString(num));
	                        }
							else if (tagName.equalsIgnoreCase("listFace"))
							{
								if (mListFace != null)
								{
									mListFace.clear();
								}
								else
								{
									mListFace = new ArrayList<FaceRect>();
								}
								
								int num = parser.getAttributeCount();
								if (num == 1)
								{
									String name = parser.getAttributeName(0);
									if (name.equalsIgnoreCase("cnt"))
									{
										int cnt = Integer.parseInt(parser.getAttributeValue(0));
										mListFace.ensureCapacity(cnt);
									}
								}
								
								LogManager.d(TAG, "mListFace: "+Integer.toString(num) + mListFace.size());
							}
							else if (tagName.equalsIgnoreCase("listHotSpot"))
							{

                                if (mListHotSpot != null)
                                {
                                   mListHotSpot.clear();
                                }
                                else
                                {
                                   mListHotSpot = new ArrayList<HotSpot>();
                                }
                                                                
                                int num = parser.getAttributeCount();
                                if (num == 1)
                                {
                                    String name = parser.getAttributeName(0);
                                    if (name.equalsIgnoreCase("cnt"))
                                    {
                                        int cnt = Integer.parseInt(parser.getAttributeValue(0));
                                        mListHotSpot.ensureCapacity(cnt);
                                    }
                                }
                                
                                LogManager.d(TAG, "listHotSpot: " + Integer.toString(num));

							}
							else if (tagName.equalsIgnoreCase("listHand"))
                            {
                                if (mListHand != null)
                                {
                                    mListHand.clear();
                                }
                                else
                                {
                                    mListHand = new ArrayList<HandRect>();
                                }
                                
                                int num = parser.getAttributeCount();
                                if (num == 1)
                                {
                                    String name = parser.getAttributeName(0);
                                    if (name.equalsIgnoreCase("cnt"))
                                    {
                                        int cnt = Integer.parseInt(parser.getAttributeValue(0));
                                        // Unlike the other lists, listHand with a cnt of zero or
                                        // below sets the list to null. Every Hand element that
                                        // follows is then skipped, and the result ends with no
                                        // hand list.
                                        if (cnt > 0)
                                        {
                                            mListHand.ensureCapacity(Integer.parseInt(parser.getAttributeValue(0)));
                                        }
                                        else
                                        {
                                            LogManager.e(TAG, "parseXML listHand cnt expect:" + num + ",receive:" + cnt);
                                            mListHand = null;
                                        }
                                    }
                                }
                                
                                LogManager.d(TAG, "mListHand: " + Integer.toString(num));
                            }
							else if (tagName.equalsIgnoreCase("listHead"))
                            {
                                if (mListHead != null)
                                {
                                    mListHead.clear();
                                }
                                else
                                {
                                    mListHead = new ArrayList<HeadRect>();
                                }
                                
                                int num = parser.getAttributeCount();
                                if (num == 1)
                                {
                                    String name = parser.getAttributeName(0);
                                    if (name.equalsIgnoreCase("cnt"))
                                    {
                                        mListHead.ensureCapacity(Integer.parseInt(parser.getAttributeValue(0)));
                                    }
                                }
                                
                                LogManager.d(TAG, "mListHead: " + Integer.toString(num)+ mListHead.size());
                            }
							else if (tagName.equalsIgnoreCase("Point"))
							{
							    // Points outside a listPoint element are ignored, because clear()
							    // leaves mListPoint null.
							    if (mListPoint != null)
	                            {
                                    Point point = new Point();

                                    parseXMLPoint(parser, point);
                                    
                                    // Grows the array by exactly one pair. In the cnt case, with
                                    // length 0 and offset 0, 1 >= 0 holds, so the array becomes
                                    // length 2, the point fills indices 0 and 1, and offset
                                    // becomes 2; the next point sees 3 >= 2 and grows the array to
                                    // 4. A preset length of 2 takes the first point without
                                    // growing.
                                    if (offset + 1 >= mListPoint.length)
                                    {
                                        mListPoint = Arrays.copyOf(mListPoint, offset + 2);
                                    }
                                    
                                    mListPoint[offset]= point.x;
                                    mListPoint[offset + 1]= point.y;
                                    offset += 2;
                                    
                                    LogManager.d(TAG, "Point: " + point.toString());
	                            }
							}
							else if (tagName.equalsIgnoreCase("Rect"))
							{
								if (mListRect != null)
								{
									// Each Rect gets a fresh object, so attributes missing from
									// the tag keep the constructor defaults: empty label and edges
									// of 0.
									Rectangle rect = new Rectangle();
									
									rect.parseXMLAttr(parser);
									mListRect.add(rect);

									LogManager.d(TAG, rect.toString());
								}
							}
							else if (tagName.equalsIgnoreCase("Quad"))
                            {
                                if (mListQuad != null)
                                {
                                    Quadangle rect = new Quadangle();
                                    
                                    rect.parseXMLAttr(parser);
                                    mListQuad.add(rect);
                                    
                                    LogManager.d(TAG, rect.toString());
                                }
                            }
							else if (tagName.equalsIgnoreCase("Face"))
							{
								if (mListFace != null)
								{
									// A new FaceRect starts with empty landmark lists from init(),
									// which its parseXMLAttr appends to.
									FaceRect rect = new FaceRect();
									
									rect.parseXMLAttr(parser);
									mListFace.add(rect);

									LogManager.d(TAG, rect.toString());
								}
							}
							else if (tagName.equalsIgnoreCase("Head"))
                            {
                                if (mListHead != null)
                                {
                                    HeadRect rect = new HeadRect();
                                    
                                    rect.parseXMLAttr(parser);
                                    mListHead.add(rect);

                                    LogManager.d(TAG, rect.toString());
                                }
                            }
							else if (tagName.equalsIgnoreCase("HotSpot"))
                            {
                                if (mListHotSpot != null)
                                {
                                    HotSpot rect = new HotSpot();
                                    
                                    rect.parseXMLAttr(parser);
                                    mListHotSpot.add(rect);
                                    
                                    LogManager.d(TAG, rect.toString());
                                }
                            }
							else if (tagName.equalsIgnoreCase("Hand"))
							{
								if (mListHand != null)
								{
									// parseXMLAttr also computes the centre and radius, so the
									// hand is complete as soon as it is added.
									HandRect pointer = new HandRect();

									pointer.parseXMLAttr(parser);
									mListHand.add(pointer);				         
									
					                LogManager.d(TAG, pointer.toString());
								}
							}
							break;
						}
						case XmlPullParser.END_TAG:
						{
							parser.getName();
							break;
						}
					}

					// TEXT and other events match no case above and pass through without effect;
					// every value this parser uses comes from attributes.
					eventType = parser.next();
				}
				
				reader.close();
			}
			catch (Exception e)
			{
				// Checked XmlPullParserException and IOException become unchecked, so callers
				// declare nothing but must expect a RuntimeException for malformed XML or bad
				// numbers. Lists already filled stay in whatever partial state they had reached.
				throw new RuntimeException(e);
			}
		}
		
		/**
		 * Reads the root element's attributes and ignores names not listed. A bad timeStamp or
		 * lighting number throws NumberFormatException into parseXML's catch.
		 */
		private void parseXMLAttr(XmlPullParser parser)
		{
			int num = parser.getAttributeCount();
			
			for ( int i = 0; i < num; i++)
			{
				String name = parser.getAttributeName(i);
				if (name.equalsIgnoreCase("name"))
				{
					mName = parser.getAttributeValue(i);
				}
				
				if (name.equalsIgnoreCase("timeStamp"))
				{
					mTimeStamp = Long.parseLong(parser.getAttributeValue(i));
				}
				
				if (name.equalsIgnoreCase("lighting"))
				{
				    mLighting = Float.parseFloat(parser.getAttributeValue(i));
				}
			}
		}

        /**
         * A missing x or y leaves that coordinate at the value already in pt, which is 0 for the
         * new Point that parseXML passes in.
         */
        private void parseXMLPoint(XmlPullParser parser, Point pt)
        {
            int num = parser.getAttributeCount();
            
            for ( int i = 0; i < num; i++)
            {
                String name = parser.getAttributeName(i);
                if (name.equalsIgnoreCase("x"))
                {
                    pt.x = Integer.parseInt(parser.getAttributeValue(i));
                }
                
                if (name.equalsIgnoreCase("y"))
                {
                    pt.y = Integer.parseInt(parser.getAttributeValue(i));
                }
            }
        }
	        
        /**
         * One detected face: bounding box, feature point positions, head angles with their coarse
         * pose buckets, identity and attribute estimates, and landmark point lists. parseXMLAttr
         * fills it from a Face element's attributes.
         */
        public static class FaceRect
		{
        	public final static int MAX_RACE = 5;

			public String mLabel;				
			public String mName;
			public float  mNameConf;
			/**
			 * Box edges as received; nothing here checks that left <= right or top <= bottom.
			 */
			public int mRect_left = 0, mRect_top = 0, mRect_right = 0, mRect_bottom = 0;
			public int	  mNose_x = 0, mNose_y = 0;
			public int	  mMouth_x = 0, mMouth_y = 0;
	        public int    mEyeLeft_x = 0, mEyeLeft_y = 0;
	        public int    mEyeRight_x= 0, mEyeRight_y = 0;
	        /**
	         * mAngle* hold the raw angles. mPose* hold -1, 0 or 1 buckets derived from them in
	         * parseXMLAttr, and stay 0 when the matching angle attribute is absent.
	         */
	        public int    mAngleRoll = 0, mAngleYaw = 0, mAnglePitch = 0;
	        public int 	  mPoseYaw = 0, mPoseRoll = 0, mPosePitch = 0;
	        public long time = 0;
			/**
			 * -1 marks an id that the reply did not supply.
			 */
			public int	  mTid = -1, mPid = -1;
			public float mProb = -1;	    //Detection probability
			public float mGender = -1;  //Gender info
			public float mAgeMale = -1; //Age(male) info
			public float mAgeFemale = -1; //Age(female) info
		    public float[] mRaceProb = null; //Race probability
	      
	        public ArrayList<String> mRecoNameList;
	        public ArrayList<Float> mRecoSimList;
			public float	mSimilarity;

			public Object mRecoDataList;
			public Object mFaceData;
    		/**
    		 * Appended to by parseXMLAttr in the order the attributes appear in the tag; never
    		 * reset once created.
    		 */
    		public List<Point> mFaceKey; //人脸特征点
	        public List<Point> mContour; //轮廓
	        public List<Point> mLeftEye;//左眼
	        public List<Point> mRightEye;//右眼
	        public List<Point> mLeftBrow;//左眉
	        public List<Point> mRightBrow;//右眉
	        public List<Point> mNose;//鼻子
	        public List<Point> mUpperLip;//上嘴唇
	        public List<Point> mLowerLip;//下嘴唇

	        /**
	         * Package-private; mName stays null, and the float scores keep their field
	         * initializers until parseXMLAttr runs.
	         */
	        FaceRect()
	        {
	        	mLabel = "";				
	        	
	        	init();
	        }
	        
	        /**
	         * Copies the scalars and clones the race array and the recognition name and score
	         * lists, so those can change independently of the source. The mPose* buckets are
	         * copied, not recomputed.
	         */
	        public FaceRect(FaceRect rect)
	        {
	            mLabel = rect.mLabel;          
	            mName = rect.mName;
	            mNameConf = rect.mNameConf;
	            mRect_left = rect.mRect_left;
	            mRect_top = rect.mRect_top;
	            mRect_right = rect.mRect_right;
	            mRect_bottom = rect.mRect_bottom;
	            mPid = rect.mPid;
	            mTid = rect.mTid;
	            mProb = rect.mProb;
	            mGender = rect.mGender;
	            mAgeMale = rect.mAgeMale;
	            mAgeFemale = rect.mAgeFemale;
	            mNose_x = rect.mNose_x;
	            mNose_y = rect.mNose_y;
	            
	            mMouth_x = rect.mMouth_x;
	            mMouth_y = rect.mMouth_y;	
	            mEyeLeft_x = rect.mEyeLeft_x;
	            mEyeLeft_y = rect.mEyeLeft_y;
	            mEyeRight_x = rect.mEyeRight_x;
	            mEyeRight_y = rect.mEyeRight_y;
	                        	            
	            mAngleRoll = rect.mAngleRoll;
	            mAngleYaw = rect.mAngleYaw;
	            mAnglePitch = rect.mAnglePitch;
	            mPoseYaw = rect.mPoseYaw;
	            mPoseRoll = rect.mPoseRoll;
	            mPosePitch = rect.mPosePitch;
	            time = rect.time;
	            mSimilarity = rect.mSimilarity;
	            mRaceProb = (rect.mRaceProb == null) ? null : rect.mRaceProb.clone();
	            mRecoNameList = (rect.mRecoNameList == null) ? null : new ArrayList<String>(rect.mRecoNameList);
	            mRecoSimList = (rect.mRecoSimList == null) ? null : new ArrayList<Float>(rect.mRecoSimList);

	            // Landmark lists are shared with the source, not copied
	            mFaceKey = rect.mFaceKey;
	            mContour = rect.mContour;
	            mLeftBrow = rect.mLeftBrow;
	            mRightBrow = rect.mRightBrow;
	            mLeftEye = rect.mLeftEye;
	            mRightEye = rect.mRightEye;
	            mNose = rect.mNose;
	            mUpperLip = rect.mUpperLip;
	            mLowerLip = rect.mLowerLip;
	        }
	        
	        /**
	         * Every constructor that does not copy from another FaceRect must call init(), since
	         * parseXMLAttr adds to the landmark lists without null checks.
	         */
	        public FaceRect(
					String label,
					int left, int top, int right, int bottom)
			{	
	            mLabel = label;          
	            
				mRect_left = left;
				mRect_top = top;
				mRect_right = right;
				mRect_bottom = bottom;
	
				init();
			}
			
			/**
			 * Only box, ids and scores come from the arguments; feature points, angles and poses
			 * keep their defaults.
			 */
			public FaceRect(
					String label,
					int left, int top, int right, int bottom,
					int pid, int tid, 
					float prob, float gender, float ageMale, float ageFemale)
			{
				mLabel = label;
				
				mRect_left = left;
				mRect_top = top;
				mRect_right = right;
				mRect_bottom = bottom;
				
				mPid = pid;
				mTid = tid;
				mProb = prob;
				mGender = gender;
				mAgeMale = ageMale;
				mAgeFemale = ageFemale;
				
                init();
			}
			
			/**
			 * Gives this face nine fresh empty landmark lists; calling it again discards any
			 * points already parsed.
			 */
			private void init()
			{
			    mFaceKey = new ArrayList<Point>();
	            mContour = new ArrayList<Point>();
	            mLeftEye = new ArrayList<Point>();
	            mRightEye = new ArrayList<Point>();
	            mLeftBrow = new ArrayList<Point>();
	            mRightBrow = new ArrayList<Point>();
	            mNose = new ArrayList<Point>();
	            mUpperLip = new ArrayList<Point>();
	            mLowerLip = new ArrayList<Point>();
			}

			/**
			 * Used in parse logs. The %d fields are ints and the %f fields floats, so changing a
			 * field's type requires changing the format too, or String.format throws.
			 */
			public String toString()
			{
				return new String("Face: "
					+ mLabel 
					+ String.format("(%d,%d,%d,%d) (%d:%d) (%f,%f,%f,%f)", 
							mRect_left, mRect_top, mRect_right, mRect_bottom, 
							mPid, mTid,
							mProb, mGender, mAgeMale, mAgeFemale));
			}
			
			public String getLabel()
			{
				return mLabel;
			}
			
			/**
			 * The else-if chain is ordered. Exact names are compared case-insensitively first, and
			 * only then are landmark names matched by substring with contains, which is
			 * case-sensitive. An exact name such as x_lefteye therefore never reaches the
			 * substring tests.
			 */
			private void parseXMLAttr(XmlPullParser parser)
			{
				int num = parser.getAttributeCount();
				
				for ( int i = 0; i < num; i++)
				{
					String name = parser.getAttributeName(i);
					if (name.equalsIgnoreCase("label"))
					{
						mLabel = parser.getAttributeValue(i);
					}
					else if (name.equalsIgnoreCase("name"))
					{
						mName = parser.getAttributeValue(i);
					}
					else if (name.equalsIgnoreCase("conf"))
					{
						mNameConf = Float.parseFloat(parser.getAttributeValue(i));
					}
					
					else if (name.equalsIgnoreCase("left"))
					{
						mRect_left = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("top"))
					{
						mRect_top = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("right"))
					{
						mRect_right = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("bottom"))
					{
						mRect_bottom = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("pid"))
					{
						mPid = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("tid"))
					{
						mTid = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("prob"))
					{
						mProb = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("gender"))
					{
						mGender = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("age_male"))
					{
						mAgeMale = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("age_female"))
					{
						mAgeFemale = Float.parseFloat(parser.getAttributeValue(i));
					}					
                    else if (name.equalsIgnoreCase("x_lefteye"))
                    {
                        mEyeLeft_x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y_lefteye"))
                    {
                        mEyeLeft_y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("x_righteye"))
                    {
                        mEyeRight_x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y_righteye"))
                    {
                        mEyeRight_y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    
                    else if (name.equalsIgnoreCase("x_mouth"))
                    {
                        mMouth_x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y_mouth"))
                    {
                        mMouth_y = Integer.parseInt(parser.getAttributeValue(i));                        
                    }
                    
                    else if (name.equalsIgnoreCase("x_nose"))
                    {
                        mNose_x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y_nose"))
                    {
                        mNose_y = Integer.parseInt(parser.getAttributeValue(i));
                    }
					else if (name.equalsIgnoreCase("angle_roll"))
					{
						mAngleRoll  = Integer.parseInt(parser.getAttributeValue(i));
						// Roll within -4..4 inclusive counts as level: -5 gives -1, 4 gives 0, 5
						// gives 1. The three tests together cover every int, so exactly one bucket
						// is set.
						if(mAngleRoll < -4)
							mPoseRoll = -1;
						if(mAngleRoll >= -4 && mAngleRoll <= 4)
							mPoseRoll =  0;
						if(mAngleRoll >  4)
							mPoseRoll =  1;
					}
					else if (name.equalsIgnoreCase("angle_yaw"))
					{
						mAngleYaw  = Integer.parseInt(parser.getAttributeValue(i));
						// Yaw uses a narrower band: only -1, 0 and 1 give 0, while -2 and below
						// give -1, and 2 and above give 1.
						if(mAngleYaw <= -2)
							mPoseYaw = -1;
						if(mAngleYaw > -2 && mAngleYaw < 2)
							mPoseYaw =  0;
						if(mAngleYaw >= 2)
							mPoseYaw =  1;
					}
					else if (name.equalsIgnoreCase("angle_pitch"))
					{
						mAnglePitch = Integer.parseInt(parser.getAttributeValue(i));
						// Pitch is asymmetric: any negative value gives -1, 0 through 10 gives 0,
						// and 11 or more gives 1.
						if(mAnglePitch < 0)
							mPosePitch = -1;
						if(mAnglePitch >= 0 && mAnglePitch<=10)
							mPosePitch =  0;
						if(mAnglePitch > 10)
							mPosePitch =  1;
					}					
	                else if (name.contains("facekey_x"))
	                {
	                    // the y attribute directly follows its x attribute
	                    Point point = new Point();
	                    // Any attribute whose name contains facekey_x, such as facekey_x0 or
	                    // facekey_x12, adds one point; the substring tests are tried in order, and
	                    // the first match wins.
	                    point.x = Integer.parseInt(parser.getAttributeValue(i));
	                    // Advancing i here makes the loop skip the name check of the attribute
	                    // whose value has just been consumed as y.
	                    i++;
	                    point.y  = Integer.parseInt(parser.getAttributeValue(i));
	                    mFaceKey.add(point);
	                }
	                else if (name.contains("contour_x"))
	                {
	                    Point point = new Point();
	                    point.x = Integer.parseInt(parser.getAttributeValue(i));
	                    i++;
	                    point.y = Integer.parseInt(parser.getAttributeValue(i));
	                    mContour.add(point);
	                }
	                else if (name.contains("leftbrow_x"))
	                {
	                    Point point = new Point();
	                    point.x = Integer.parseInt(parser.getAttributeValue(i));
	                    i++;
	                    point.y = Integer.parseInt(parser.getAttributeValue(i));
	                    mLeftBrow.add(point);
	                }
                    else if (name.contains("rightbrow_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mRightBrow.add(point);
                    }
                    else if (name.contains("lefteye_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mLeftEye.add(point);
                    }
                    else if (name.contains("righteye_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mRightEye.add(point);
                    }
                    else if (name.contains("nose_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mNose.add(point);
                    }
                    else if (name.contains("upperlip_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mUpperLip.add(point);
                    }
                    else if (name.contains("lowerlip_x"))
                    {
                        Point point = new Point();
                        point.x = Integer.parseInt(parser.getAttributeValue(i));
                        i++;
                        point.y = Integer.parseInt(parser.getAttributeValue(i));
                        mLowerLip.add(point);
                    }
				}
			}
		}

        /**
         * Four labelled corner points, filled from the x1..y4 attributes; each instance owns its
         * own Point objects through the field initializers.
         */
        public static class Quadangle
        {
            public Point mPointA = new Point(0,0);
            public Point mPointB = new Point(0,0);
            public Point mPointC = new Point(0,0);
            public Point mPointD = new Point(0,0);
            public String mLabel;
           
            Quadangle()
            {
                mLabel="";
            }
            
            Quadangle(String label,
                        int x1,int y1,
                        int x2,int y2,
                        int x3,int y3,
                        int x4,int y4)
            {
                mLabel=label;
                mPointA.x = x1;
                mPointA.y = y1;
                mPointB.x = x2;
                mPointB.y = y2;
                mPointC.x = x3;
                mPointC.y = y3;
                mPointD.x = x4;
                mPointD.y = y4;
            }
            
            /**
             * Copies the coordinates into this object's own Points rather than sharing rect's, so
             * moving one quad with multiply leaves the other unchanged.
             */
            Quadangle(Quadangle rect)
            {
                mLabel=rect.mLabel;
                mPointA.x = rect.mPointA.x;
                mPointA.y = rect.mPointA.y;
                mPointB.x = rect.mPointB.x;
                mPointB.y = rect.mPointB.y;
                mPointC.x = rect.mPointC.x;
                mPointC.y = rect.mPointC.y;
                mPointD.x = rect.mPointD.x;
                mPointD.y = rect.mPointD.y;
            }
            
            public String toString()
            {
                return new String("Quad:"
                    + mLabel 
                    + String.format(" {(%d,%d) (%d,%d) (%d,%d) (%d,%d)}",
                            mPointA.x, mPointA.y,
                            mPointB.x, mPointB.y,
                            mPointC.x, mPointC.y,
                            mPointD.x, mPointD.y));
            }
            
            public String getLabel()
            {
                return mLabel;
            }
            
            /**
             * Scales every corner by an integer factor, then shifts it, in that order: corner
             * (3,4) with scale 2 and offset (10,5) becomes (16,13). Fractional scaling is not
             * possible, and large products wrap around as int arithmetic does.
             */
            public void multiply(int scale, int x, int y)
            {
                mPointA.x *= scale;
                mPointA.y *= scale;
                mPointA.x += x;
                mPointA.y += y;
                
                mPointB.x *= scale;
                mPointB.y *= scale;
                mPointB.x += x;
                mPointB.y += y;
                
                mPointC.x *= scale;
                mPointC.y *= scale;
                mPointC.x += x;
                mPointC.y += y;
                
                mPointD.x *= scale;
                mPointD.y *= scale;
                mPointD.x += x;
                mPointD.y += y;
            }
            
            /**
             * Public, unlike most other element parsers here; a label or corner absent from the
             * tag keeps its current value.
             */
            public void parseXMLAttr(XmlPullParser parser)
            {
                int num = parser.getAttributeCount();
                
                for ( int i = 0; i < num; i++)
                {
                    String name = parser.getAttributeName(i);
                    if (name.equalsIgnoreCase("label"))
                    {
                        mLabel = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("x1"))
                    {
                        mPointA.x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y1"))
                    {
                        mPointA.y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("x2"))
                    {
                        mPointB.x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y2"))
                    {
                        mPointB.y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("x3"))
                    {
                        mPointC.x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y3"))
                    {
                        mPointC.y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("x4"))
                    {
                        mPointD.x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("y4"))
                    {
                        mPointD.y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                }
            }
        }       
        
        /**
         * Labelled axis-aligned box given by four edges.
         */
        public static class Rectangle
        {

            public String mLabel;                
            public int mRect_left = 0, mRect_top = 0, mRect_right = 0, mRect_bottom = 0;
           
            Rectangle()
            {
                mLabel="";
            }
            
            Rectangle(String label,int left, int top, int right, int bottom)
            {
                mLabel=label;
                mRect_left = left;
                mRect_top = top;
                mRect_right = right;
                mRect_bottom = bottom;
            }
            
            Rectangle(Rectangle rect)
            {
                mLabel=rect.mLabel;
                mRect_left = rect.mRect_left;
                mRect_top = rect.mRect_top;
                mRect_right = rect.mRect_right;
                mRect_bottom = rect.mRect_bottom;
            }
            
            public String toString()
            {
                return new String("Rect: "
                    + mLabel 
                    + String.format("(%d,%d,%d,%d)", 
                            mRect_left, mRect_top, mRect_right, mRect_bottom));
            }
            
            public String getLabel()
            {
                return mLabel;
            }
            
            /**
             * Attribute names are matched case-insensitively and other names are ignored; a
             * non-integer edge throws NumberFormatException.
             */
            private void parseXMLAttr(XmlPullParser parser)
            {
                int num = parser.getAttributeCount();
                
                for ( int i = 0; i < num; i++)
                {
                    String name = parser.getAttributeName(i);
                    if (name.equalsIgnoreCase("label"))
                    {
                        mLabel = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("left"))
                    {
                        mRect_left = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("top"))
                    {
                        mRect_top = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("right"))
                    {
                        mRect_right = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("bottom"))
                    {
                        mRect_bottom = Integer.parseInt(parser.getAttributeValue(i));
                    }
                }
            }
        }
        
        /**
         * One detected hand: box, type and probability, motion and pointer values from the reply,
         * plus a centre and radius derived by calcCenter. Every constructor and parseXMLAttr call
         * calcCenter, so the derived values follow the box.
         */
        public static class HandRect
        {
		    public String mLabel;				
			
			public int mRect_left = 0, mRect_top = 0, mRect_right = 0, mRect_bottom = 0;
			/**
			 * Derived by calcCenter and never parsed; changing the box fields directly leaves
			 * these stale until calcCenter is called again.
			 */
			public float mCX = 0, mCY = 0, mRadius = 0;
			public int mType = -1;
			public float mProb = -1;
			public float mVelx = 0, mVely = 0, mVellogr = 0; //当前运动方向
			/**
			 * Pointer position; the 0.5 defaults stay when the reply has no mouse_abs attributes.
			 */
			public float mMouseAbsX = 0.5f, mMouseAbsY = 0.5f;
			/**
			 * One of the ImageResult mouse codes when the reply uses them; mouse_event accepts any
			 * int.
			 */
			public int mMouseEvent = ImageResult.MouseNullEvent;
			
			public double mAngle = 0.0;
			public float mLiveness = -1;
	        public float mStable = 0;
			
			
			/**
			 * Leaves the centre and radius at 0, since calcCenter is not called; parseXMLAttr
			 * computes them after reading the box.
			 */
			HandRect()
			{
			    mLabel = "";   
			}
			
			/**
			 * Type stays -1, so calcCenter applies no radius reduction.
			 */
			HandRect(String label,int left, int top, int right, int bottom, float liveness, float stable)
            {
                mLabel=label;
                
                mRect_left = left;
                mRect_top = top;
                mRect_right = right;
                mRect_bottom = bottom;
                
                mLiveness=liveness;
                mStable=stable;
                
                calcCenter();
            }
            
            /**
             * Type is stored before calcCenter, so a type of 1 gets the reduced radius.
             */
            HandRect(String label,
                    int left, int top, int right, int bottom,
                    int type,
                    float prob,
                    float liveness, float stable)
            {
                mLabel=label;
                
                mRect_left = left;
                mRect_top = top;
                mRect_right = right;
                mRect_bottom = bottom;
                
                mType = type;
                mProb = prob;
                
                mLiveness=liveness;
                mStable=stable;
                
                calcCenter();
            }
			
			/**
			 * Recomputes the centre and radius from the copied box and type instead of copying
			 * them. This gives the source's values whenever its box has not changed since its own
			 * last calcCenter.
			 */
			public HandRect(HandRect rect)
			{
			    mLabel = rect.mLabel;        
			    
			    mRect_left = rect.mRect_left;
			    mRect_top = rect.mRect_top;
			    mRect_right = rect.mRect_right;
			    mRect_bottom = rect.mRect_bottom;
			    
	            mType = rect.mType;
	            mProb = rect.mProb;
	            
	            mMouseAbsX = rect.mMouseAbsX;
	            mMouseAbsY = rect.mMouseAbsY;
	            
			    mMouseEvent = rect.mMouseEvent;
			    
			    mVelx = rect.mVelx;
			    mVely = rect.mVely;
			    mVellogr = rect.mVellogr;
			    
			    mLiveness = rect.mLiveness;
			    mStable= rect.mStable;
			    
			    calcCenter();
			}
			
			public String toString()
			{
				return new String("Hand: "
					+ mLabel 
					+ String.format("(%d,%d,%d,%d) (%d:%f)", 
					        mRect_left, mRect_top, mRect_right, mRect_bottom, 
							mType,
							mProb));
			}
			
			public String getLabel()
			{
				return mLabel;
			}
			
			/**
			 * mType is read before calcCenter runs at the end, so the type-1 radius reduction
			 * applies whatever the attribute order.
			 */
			private void parseXMLAttr(XmlPullParser parser)
			{
				int num = parser.getAttributeCount();
				
				for ( int i = 0; i < num; i++)
				{
					String name = parser.getAttributeName(i);
					if (name.equalsIgnoreCase("label"))
					{
						mLabel = parser.getAttributeValue(i);
					}
					else if (name.equalsIgnoreCase("left"))
					{
						mRect_left = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("top"))
					{
						mRect_top = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("right"))
					{
						mRect_right = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("bottom"))
					{
						mRect_bottom = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("type"))
					{
						mType = Integer.parseInt(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("prob"))
					{
						mProb = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("velx"))
					{
					    mVelx = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("vely"))
					{
					    mVely = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("vellogr"))
					{
					    mVellogr = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("mouse_abs_x"))
					{
						mMouseAbsX = Float.parseFloat(parser.getAttributeValue(i));
					}
					else if (name.equalsIgnoreCase("mouse_abs_y"))
                    {
                        mMouseAbsY = Float.parseFloat(parser.getAttributeValue(i));
                    }
					else if (name.equalsIgnoreCase("mouse_event"))
                    {
                        mMouseEvent = Integer.parseInt(parser.getAttributeValue(i));
                    }
					else if (name.equalsIgnoreCase("liveness"))
                    {
                        mLiveness = Float.parseFloat(parser.getAttributeValue(i));
                    }
					else if (name.equalsIgnoreCase("stable"))
                    {
                        mStable = Float.parseFloat(parser.getAttributeValue(i));
                    }
				}
				
				calcCenter();
			}
			
			/**
			 * Sums and halves are computed in int before assignment to float, so halves are
			 * truncated. Box left 10, right 21, top 0, bottom 20 gives mCX 15, mCY 10, width 11,
			 * height 20 and mRadius 5. For type 1 the radius is then scaled to 4.5; other types
			 * keep it.
			 */
			public void calcCenter()
			{
			    int width = mRect_right - mRect_left;
	            int height = mRect_bottom - mRect_top;
	            mCX = (mRect_left + mRect_right)/2;
	            mCY = (mRect_top + mRect_bottom)/2;
	            mRadius =  Math.min(width, height)/2;                
	            
	            switch(mType)
	            {
	                case 1:
	                    mRadius *= 0.9f;
	                    break;
	                default:
	                    break;
	            }
			}
		}
        
        /**
         * Labelled head box with probability, type and two extra scores; copied field by field and
         * parsed like Rectangle with four more attributes.
         */
        public static class HeadRect
        {
            public String mLabel;                
            public float mProb = -1;
            public int mRect_left = 0, mRect_top = 0, mRect_right = 0, mRect_bottom = 0;
            public int mType = 0;
            public float mLiveness = -1;
            public float mStable = 0;
           
            /**
             * Package-private default; numeric fields keep their initializers, so an unparsed head
             * has prob -1 and liveness -1.
             */
            HeadRect()
            {
                mLabel="";
            }
            
            public HeadRect(HeadRect rect)
            {
                mLabel=rect.mLabel;
                mRect_left = rect.mRect_left;
                mRect_top = rect.mRect_top;
                mRect_right = rect.mRect_right;
                mRect_bottom = rect.mRect_bottom;
                mProb= rect.mProb;
                mType = rect.mType;
                mLiveness = rect.mLiveness;
                mStable= rect.mStable;
            }
            
            public HeadRect(String label,int left, int top, int right, int bottom, float prob, int type, float liveness, float stable)
            {
                mLabel=label;
                mRect_left = left;
                mRect_top = top;
                mRect_right = right;
                mRect_bottom = bottom;
                mProb= prob;
                mType = type;
                mLiveness=liveness;
                mStable=stable;
            }
            
            public String toString()
            {
                return new String("Head: "
                    + mLabel 
                    + String.format("(%d,%d,%d,%d)(prob:%f)(type:%d)", 
                            mRect_left, mRect_top, mRect_right, mRect_bottom,
                            mProb, mType));
            }
            
            public String getLabel()
            {
                return mLabel;
            }
            
            /**
             * Same pattern as Rectangle, with prob, type, liveness and stable added; unrecognised
             * attributes are ignored.
             */
            private void parseXMLAttr(XmlPullParser parser)
            {
                int num = parser.getAttributeCount();
                
                for ( int i = 0; i < num; i++)
                {
                    String name = parser.getAttributeName(i);
                    if (name.equalsIgnoreCase("label"))
                    {
                        mLabel = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("left"))
                    {
                        mRect_left = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("top"))
                    {
                        mRect_top = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("right"))
                    {
                        mRect_right = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("bottom"))
                    {
                        mRect_bottom = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("prob"))
                    {
                        mProb = Float.parseFloat(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("type"))
                    {
                        mType= Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("liveness"))
                    {
                        mLiveness= Float.parseFloat(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("stable"))
                    {
                        mStable= Float.parseFloat(parser.getAttributeValue(i));
                    }
                }    
            }
        }
        
        /**
         * A circular region with a category and media references. Its path helpers map the
         * references to files under the shared local directory, and getImageBitmap loads the image
         * from there.
         */
        public static class HotSpot
        {
            public String mLabel;                
            public String mCategory;
            public int mRadius;
            public Point mCenter;
            public String mUrl;
            public String mMap;
            public String mShop;
            public String mPhone;
            public String mImageUrl;
            public String mAudioUrl;
            public String mVideoUrl;
           
            /**
             * Centre (-1,-1) and radius 0 mark a hotspot with no region yet; category defaults to
             * other.
             */
            HotSpot()
            {
                mRadius = 0;
                mCenter = new Point(-1,-1);
                mLabel="";
                mCategory = "other";
                mUrl="";
                mMap="";
                mShop="";
                mPhone="";
                mImageUrl="";
                mAudioUrl="";
                mVideoUrl="";
            }
            
            HotSpot(String label,
                    String category,
                    int radius,
                    int x, int y,
                    String url,
                    String map,
                    String shop,
                    String phone,
                    String imageUrl,
                    String audioUrl,
                    String video)
            {
                mLabel=label;
                mCategory = category;
                mRadius = radius;
                mCenter = new Point(x,y);
                mUrl = url;
                mMap = map;
                mShop = shop;
                mPhone = phone;
                mImageUrl = imageUrl;
                mAudioUrl = audioUrl;
                mVideoUrl = video;
            }
            
            /**
             * A new Point is made for the centre so the copy does not move with the source; the
             * strings are shared references.
             */
            HotSpot(HotSpot rect)
            {
                mLabel = rect.mLabel;        
                mCategory = rect.mCategory;
                mRadius = rect.mRadius;
                mCenter = new Point(rect.mCenter);
                mUrl = rect.mUrl;
                mMap = rect.mMap;
                mShop = rect.mShop;
                mPhone = rect.mPhone;
                mImageUrl = rect.mImageUrl;
                mAudioUrl = rect.mAudioUrl;
                mVideoUrl = rect.mVideoUrl;
            }
            
            public String toString()
            {
                return new String("HotSpot: " +
                         mLabel 
                         + "(" + mCategory + ")" 
                         + String.format("(%d,%d: %d)", 
                                 mCenter.x, mCenter.y, mRadius)
                         + ":" + mUrl);
            }
            
            public boolean testSpot(int x, int y)
            {
                return (x - mCenter.x) * (x - mCenter.x) + (y - mCenter.y) * (y - mCenter.y) < mRadius * 2 * mRadius;
            }
            
            public String getLabel()
            {
                return mLabel;
            }
            
            public String getCategory()
            {
                return mCategory;
            }
            
            public String getUrl()
            {
                return mUrl;
            }
            
            /**
             * A missing cx or cy keeps -1 from the default constructor, and a missing category
             * keeps other.
             */
            public void parseXMLAttr(XmlPullParser parser)
            {
                int num = parser.getAttributeCount();
                
                for ( int i = 0; i < num; i++)
                {
                    String name = parser.getAttributeName(i);
                    if (name.equalsIgnoreCase("label"))
                    {
                        mLabel = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("category"))
                    {
                        mCategory = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("radius"))
                    {
                        mRadius = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("cx"))
                    {
                        mCenter.x = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("cy"))
                    {
                        mCenter.y = Integer.parseInt(parser.getAttributeValue(i));
                    }
                    else if (name.equalsIgnoreCase("url"))
                    {
                        mUrl = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("map"))
                    {
                        mMap = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("shop"))
                    {
                        mShop = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("phone"))
                    {
                        mPhone = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("image"))
                    {
                        mImageUrl = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("audio"))
                    {
                        mAudioUrl = parser.getAttributeValue(i);
                    }
                    else if (name.equalsIgnoreCase("video"))
                    {
                        mVideoUrl = parser.getAttributeValue(i);
                    }
                }    
            }
            
            /**
             * Always the static directory of the outer class, so every hotspot resolves into the
             * same folder.
             */
            public String getCacheDir()
            {
                return getLocalDir();
            }
            
            /**
             * Keeps only the last path segment, slash included, when that slash is past index 0:
             * directory /data/cache and name a/b/c.jpg give /data/cache/c.jpg. A name with no
             * slash, or whose only slash is at index 0, is appended whole. A null directory
             * becomes the text null through string concatenation, and a null name throws
             * NullPointerException.
             */
            public String getLocalPath(String name)
            {
                String localPath = getCacheDir();
                if (name.lastIndexOf("/") > 0)
                {
                    localPath += name.substring(name.lastIndexOf("/"));
                }
                else
                {
                    localPath += name;
                }
                
                return localPath;
            }
            
            /**
             * Adds .png after the full last segment, extension included: c.jpg maps to
             * /data/cache/c.jpg.png.
             */
            public String getImagePath()
            {
                String path = getLocalPath(mImageUrl);
                return path + ".png";
            }
            
            /**
             * No extension is added here, so the local name is exactly the last segment of
             * mAudioUrl.
             */
            public String getAudioPath()
            {
                return getLocalPath(mAudioUrl);
            }
            
            public String getVideoPath()
            {
                return getLocalPath(mVideoUrl);
            }
            
            /**
             * Three outcomes. An existing file is decoded, and one that cannot be decoded yields
             * null after an error log; a missing file yields the shared default bitmap, which is
             * null until setDefaultBitmap is called. The file is read and decoded on the calling
             * thread on every call, with no caching.
             */
            public Bitmap getImageBitmap()
            {
                String path = getImagePath();
                File file = new File(path);
                Bitmap bitmap;
                if ( file.exists() )
                {
                    LogManager.d("XCameraSurface", "getImageBitmap: " + path);
                    bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null)
                    {
                        LogManager.e("XCameraSurface", "Unable to decode to bitmap: " + path);
                    }
                }
                else
                {
                    LogManager.d("XCameraSurface", "getImageBitmap: getDefaultBitmap");
                    bitmap = getDefaultBitmap();
                }
                
                return bitmap;
            }
        }
	}
}
